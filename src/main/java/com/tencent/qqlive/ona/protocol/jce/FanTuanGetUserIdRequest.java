/*
 * Wraps one int flag at tag 0 as a JCE struct. It is always written and is read as optional, with
 * the current value used as the fallback when the tag is absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanGetUserIdRequest extends JceStruct
{
	public int flag = 0;

	public FanTuanGetUserIdRequest()
	{
	}

	public FanTuanGetUserIdRequest(int flag)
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
