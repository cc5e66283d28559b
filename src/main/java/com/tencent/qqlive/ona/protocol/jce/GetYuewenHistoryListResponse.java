/*
 * Response holding a list of YuewenHistoryInfo entries with a pageContext string and a hasNextPage
 * flag, after a required errorCode on tag 0. The list and string are skipped on write when null,
 * while hasNextPage is always written. The list is decoded through the static one-element
 * cache_yuewenHistoryInfos template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetYuewenHistoryListResponse extends JceStruct
{
	public int errorCode;
	public ArrayList<YuewenHistoryInfo> yuewenHistoryInfos;
	public String pageContext;
	public boolean hasNextPage;
	static ArrayList<YuewenHistoryInfo> cache_yuewenHistoryInfos;
	
	/**
	 * hasNextPage starts true, so decoding a message without tag 3 into a fresh instance reports
	 * true.
	 */
	public GetYuewenHistoryListResponse()
	{
		this.errorCode = 0;
		this.yuewenHistoryInfos = null;
		this.pageContext = "";
		this.hasNextPage = true;
	}
	
	public GetYuewenHistoryListResponse(final int errorCode, final ArrayList<YuewenHistoryInfo> yuewenHistoryInfos, final String pageContext, final boolean hasNextPage)
	{
		this.errorCode = 0;
		this.yuewenHistoryInfos = null;
		this.pageContext = "";
		this.hasNextPage = true;
		this.errorCode = errorCode;
		this.yuewenHistoryInfos = yuewenHistoryInfos;
		this.pageContext = pageContext;
		this.hasNextPage = hasNextPage;
	}
	
	@Override
	public void writeTo(final JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.errorCode, 0);
		if (this.yuewenHistoryInfos != null)
		{
			jceOutputStream.write(this.yuewenHistoryInfos, 1);
		}
		if (this.pageContext != null)
		{
			jceOutputStream.write(this.pageContext, 2);
		}
		jceOutputStream.write(this.hasNextPage, 3);
	}
	
	@Override
	public void readFrom(final JceInputStream jceInputStream)
	{
		this.errorCode = jceInputStream.read(this.errorCode, 0, true);
		this.yuewenHistoryInfos = (ArrayList<YuewenHistoryInfo>)jceInputStream.read((ArrayList)GetYuewenHistoryListResponse.cache_yuewenHistoryInfos, 1, false);
		this.pageContext = jceInputStream.readString(2, false);
		// The current value is passed as the default, so on a missing tag the result depends on
		// what the instance held before readFrom.
		this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
	}
	
	static {
		GetYuewenHistoryListResponse.cache_yuewenHistoryInfos = new ArrayList<YuewenHistoryInfo>();
		GetYuewenHistoryListResponse.cache_yuewenHistoryInfos.add(new YuewenHistoryInfo());
	}
}
