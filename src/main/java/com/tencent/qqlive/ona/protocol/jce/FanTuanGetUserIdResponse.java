/*
 * Returns an error code and a user id string as a JCE struct. writeTo writes both tags
 * unconditionally, and readFrom reads both as required, in the same tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanGetUserIdResponse extends JceStruct
{
	public int errCode = 0;
	public String fanTuanUserId = "";

	public FanTuanGetUserIdResponse()
	{
	}

	public FanTuanGetUserIdResponse(int errCode, String fanTuanUserId)
	{
		this.errCode = errCode;
		this.fanTuanUserId = fanTuanUserId;
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(this.errCode, 0);
		stream.write(this.fanTuanUserId, 1);
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		this.errCode = stream.read(this.errCode, 0, true);
		this.fanTuanUserId = stream.readString(1, true);
	}
}
