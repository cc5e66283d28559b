/*
 * Response with an error code, a long version, an integer count, a list of YooFollowCard entries
 * and two report strings on JCE tags 0 to 5. errCode, dataVersion and total are always written,
 * while the list and strings are skipped when null. Only errCode is required on read, and the list
 * is decoded through the static one-element cache_yooFollowList template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetYooFollowListResponse extends JceStruct
{
	public int errCode;
	/**
	 * Written and read as a long on tag 1, the same type as the request's dataVersion.
	 */
	public long dataVersion;
	/**
	 * Carried separately from the list; nothing here keeps it equal to the size of yooFollowList.
	 */
	public int total;
	public ArrayList<YooFollowCard> yooFollowList;
	public String reportKey;
	public String reportParams;
	static ArrayList<YooFollowCard> cache_yooFollowList;
	
	public GetYooFollowListResponse()
	{
		this.errCode = 0;
		this.dataVersion = 0L;
		this.total = 0;
		this.yooFollowList = null;
		this.reportKey = "";
		this.reportParams = "";
	}
	
	public GetYooFollowListResponse(final int errCode, final long dataVersion, final int total, final ArrayList<YooFollowCard> yooFollowList, final String reportKey, final String reportParams)
	{
		this.errCode = 0;
		this.dataVersion = 0L;
		this.total = 0;
		this.yooFollowList = null;
		this.reportKey = "";
		this.reportParams = "";
		this.errCode = errCode;
		this.dataVersion = dataVersion;
		this.total = total;
		this.yooFollowList = yooFollowList;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}
	
	@Override
	public void writeTo(final JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.errCode, 0);
		jceOutputStream.write(this.dataVersion, 1);
		jceOutputStream.write(this.total, 2);
		if (this.yooFollowList != null)
		{
			jceOutputStream.write(this.yooFollowList, 3);
		}
		if (this.reportKey != null)
		{
			jceOutputStream.write(this.reportKey, 4);
		}
		if (this.reportParams != null)
		{
			jceOutputStream.write(this.reportParams, 5);
		}
	}
	
	@Override
	public void readFrom(final JceInputStream jceInputStream)
	{
		this.errCode = jceInputStream.read(this.errCode, 0, true);
		this.dataVersion = jceInputStream.read(this.dataVersion, 1, false);
		this.total = jceInputStream.read(this.total, 2, false);
		// The template's single YooFollowCard tells the reader the element type for tag 3.
		this.yooFollowList = (ArrayList<YooFollowCard>)jceInputStream.read((ArrayList)GetYooFollowListResponse.cache_yooFollowList, 3, false);
		this.reportKey = jceInputStream.readString(4, false);
		this.reportParams = jceInputStream.readString(5, false);
	}
	
	static {
		GetYooFollowListResponse.cache_yooFollowList = new ArrayList<YooFollowCard>();
		GetYooFollowListResponse.cache_yooFollowList.add(new YooFollowCard());
	}
}
