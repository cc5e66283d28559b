/*
 * Carries the parameters of a paged message-list request as a JCE struct. writeTo encodes an int
 * at tag 0 and two strings at tags 1 and 2, and readFrom decodes the same tags, so the two methods
 * must keep matching tag numbers.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanGetMsgListRequest extends JceStruct
{
	public int type = 0;
	public String beginMsgId = "";
	public String pageContext = "";

	public FanTuanGetMsgListRequest()
	{
	}

	public FanTuanGetMsgListRequest(int type, String beginMsgId, String pageContext)
	{
		this.type = type;
		this.beginMsgId = beginMsgId;
		this.pageContext = pageContext;
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(this.type, 0);
		if (this.beginMsgId != null) {
			stream.write(this.beginMsgId, 1);
		}
		if (this.pageContext != null) {
			stream.write(this.pageContext, 2);
		}
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		// Only tag 0 is read as required. Tags 1 and 2 are optional, which matches writeTo leaving
		// out a string that is null.
		this.type = stream.read(this.type, 0, true);
		this.beginMsgId = stream.readString(1, false);
		this.pageContext = stream.readString(2, false);
	}
}
