/*
 * Holds a logout reply as a JCE struct: an error code at tag 0, which decoding requires, and an
 * optional message at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class NewLogoutResponse extends JceStruct
{
	public int errCode;
	public String strErrMsg;
	
	public NewLogoutResponse()
	{
		strErrMsg = "";
		errCode = 0;
	}
	
	public NewLogoutResponse(int errCode, String strErrMsg)
	{
		this.strErrMsg = "";
		this.errCode = 0;
		this.errCode = errCode;
		this.strErrMsg = strErrMsg;
	}
	
	public void readFrom(JceInputStream jceinputstream)
	{
		errCode = jceinputstream.read(errCode, 0, true);
		strErrMsg = jceinputstream.readString(1, false);
	}
	
	public void writeTo(JceOutputStream jceoutputstream)
	{
		jceoutputstream.write(errCode, 0);
		// A null message is left out of the stream rather than written, so the reader finds tag 1
		// absent.
		if (strErrMsg != null)
		{
			jceoutputstream.write(strErrMsg, 1);
		}
	}
}
