/*
 * Response struct returning only an error code at required tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ShareResponse extends JceStruct
{
	public int errCode;
	public ShareResponse()
	{
		this.errCode = 0;
	}
	public ShareResponse(int errCode)
	{
		this.errCode = 0;
		this.errCode = errCode;
	}
	public void writeTo(JceOutputStream _os)
	{
		// Always written, since the reading side requires tag 0.
		_os.write(this.errCode, 0);
	}
	public void readFrom(JceInputStream _is)
	{
		this.errCode = _is.read(this.errCode, 0, true);
	}
}
