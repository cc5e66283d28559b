/*
 * One-int JCE struct, always written under tag 0 and required when read back.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PayedStarThemeGroupRequest extends JceStruct
{

	public int test = 0;

	public PayedStarThemeGroupRequest()
	{
	}

	public PayedStarThemeGroupRequest(int _test)
	{
		this.test = _test;
	}

	@Override
	public void writeTo(JceOutputStream oos)
	{
		oos.write(this.test, 0);

	}

	@Override
	public void readFrom(JceInputStream ois)
	{
		// Required, so a stream lacking tag 0 fails to decode.
		this.test = ois.read(this.test, 0, true);

	}

}
