/*
 * Carries three ints as a JCE struct at tags 0 to 2, and writeTo always writes all three. readFrom
 * requires errCode and status but treats voteCount as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanGetStatusResponse extends JceStruct
{
	public int errCode = 0;
	public int status = 0;
	public int voteCount = 0;

	public FanTuanGetStatusResponse()
	{
	}

	public FanTuanGetStatusResponse(int errCode, int status, int voteCount)
	{
		this.errCode = errCode;
		this.status = status;
		this.voteCount = voteCount;
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(this.errCode, 0);
		stream.write(this.status, 1);
		stream.write(this.voteCount, 2);
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		this.errCode = stream.read(this.errCode, 0, true);
		this.status = stream.read(this.status, 1, true);
		// When tag 2 is missing, voteCount keeps its current value, 0 on a fresh instance.
		this.voteCount = stream.read(this.voteCount, 2, false);
	}
}
