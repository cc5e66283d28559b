/*
 * Wraps one int flag at tag 0 as a JCE struct. writeTo always writes it, and readFrom reads it as
 * optional, keeping the current value (zero on a new instance) when the tag is absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanGetUnReadMsgCountRequest extends JceStruct
{
	public int flag = 0;

	public FanTuanGetUnReadMsgCountRequest()
	{
	}

	public FanTuanGetUnReadMsgCountRequest(int flag)
	{
		this.flag = flag;
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(this.flag, 0);
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		this.flag = stream.read(this.flag, 0, false);
	}
}
