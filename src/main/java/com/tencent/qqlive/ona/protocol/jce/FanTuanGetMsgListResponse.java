/*
 * Holds one page of decoded messages plus paging state as a JCE struct. writeTo always emits the
 * error code and hasNextPage at tags 0 and 1, then the list and page context only when they are
 * non-null. readFrom reads the same tags and requires only tag 0, decoding tag 2 against the
 * static prototype list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FanTuanGetMsgListResponse extends JceStruct
{
	static ArrayList<FanTuanMessageItem> cache_msgList;
	public int errCode = 0;
	public boolean hasNextPage = true;
	public ArrayList<FanTuanMessageItem> msgList = null;
	public String pageContext = "";

	public FanTuanGetMsgListResponse()
	{
	}

	public FanTuanGetMsgListResponse(int errCode, boolean hasNextPage, ArrayList<FanTuanMessageItem> msgList, String pageContext)
	{
		this.errCode = errCode;
		this.hasNextPage = hasNextPage;
		this.msgList = msgList;
		this.pageContext = pageContext;
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(this.errCode, 0);
		stream.write(this.hasNextPage, 1);
		if (this.msgList != null) {
			stream.write(this.msgList, 2);
		}
		if (this.pageContext != null) {
			stream.write(this.pageContext, 3);
		}
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		this.errCode = stream.read(this.errCode, 0, true);
		// The current value is passed as the fallback, so when tag 1 is absent hasNextPage keeps
		// its prior value, which is true on a fresh object.
		this.hasNextPage = stream.read(this.hasNextPage, 1, false);
		// The cast is unchecked; decoded elements take the type of the prototype's single item.
		this.msgList = ((ArrayList)stream.read(cache_msgList, 2, false));
		this.pageContext = stream.readString(3, false);
	}

	// prototype element tells the decoder the list's element type
	static
	{
		FanTuanMessageItem item = new FanTuanMessageItem();
		cache_msgList = new ArrayList();
		cache_msgList.add(item);
	}
}
