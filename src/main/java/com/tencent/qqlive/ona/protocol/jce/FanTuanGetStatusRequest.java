/*
 * Wraps one int flag at tag 0 as a JCE struct. readFrom treats the tag as optional and passes the
 * current value as the fallback, so an absent tag leaves requestFlag at 0 on a new object.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanGetStatusRequest extends JceStruct
{
	public int requestFlag = 0;

	public FanTuanGetStatusRequest()
	{
	}

	public FanTuanGetStatusRequest(int requestFlag)
	{
		this.requestFlag = requestFlag;
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(this.requestFlag, 0);
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		this.requestFlag = stream.read(this.requestFlag, 0, false);
	}
}
