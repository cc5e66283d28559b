/*
 * Response struct carrying a single error code at tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SetOtherAppLaunchKeyResponse extends JceStruct
{
	public int errCode;
	public SetOtherAppLaunchKeyResponse()
	{
		this.errCode = 0;
	}
	public SetOtherAppLaunchKeyResponse(int errCode)
	{
		this.errCode = 0;
		this.errCode = errCode;
	}
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.errCode, 0);
	}
	public void readFrom(JceInputStream _is)
	{
		// The required flag makes the stream treat a missing tag 0 as an error rather than falling
		// back to 0.
		this.errCode = _is.read(this.errCode, 0, true);
	}
}
