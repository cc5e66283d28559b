/*
 * Request struct with a single integer destination, written and read at tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ShareCheckRequest extends JceStruct
{
	public int dest;
	public ShareCheckRequest()
	{
		this.dest = 0;
	}
	public ShareCheckRequest(int dest)
	{
		this.dest = 0;
		this.dest = dest;
	}
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.dest, 0);
	}
	public void readFrom(JceInputStream _is)
	{
		// Tag 0 is required on read, and writeTo always writes it, so the two sides agree.
		this.dest = _is.read(this.dest, 0, true);
	}
}
