/*
 * Response struct pairing an error code with an isOpen integer, at tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ShareCheckResponse extends JceStruct
{
	public int errCode;
	public int isOpen;
	public ShareCheckResponse()
	{
		this.errCode = 0;
		this.isOpen = 0;
	}
	public ShareCheckResponse(int errCode, int isOpen)
	{
		this.errCode = 0;
		this.isOpen = 0;
		this.errCode = errCode;
		this.isOpen = isOpen;
	}
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.errCode, 0);
		_os.write(this.isOpen, 1);
	}
	public void readFrom(JceInputStream _is)
	{
		// Both tags are required, so writeTo writes both unconditionally; a reply missing either
		// is treated as an error by the stream rather than defaulted.
		this.errCode = _is.read(this.errCode, 0, true);
		this.isOpen = _is.read(this.isOpen, 1, true);
	}
}
