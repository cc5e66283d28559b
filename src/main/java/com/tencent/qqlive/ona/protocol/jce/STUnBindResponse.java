/*
 * Holds an unbind result in JCE form: a required error code at tag 0 and an optional message at
 * tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class STUnBindResponse extends JceStruct {
	
	public int errCode;
	public String strErrMsg;
	
	public STUnBindResponse()
	{
		errCode = 0;
		strErrMsg = "";
	}

	public STUnBindResponse(int errCode, String strErrMsg)
	{
		this.errCode = errCode;
		this.strErrMsg = strErrMsg;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.write(errCode, 0);
		// A null message is omitted, and readFrom returns null for it when tag 1 is missing.
		if(null != strErrMsg)
		{
			_os.write(strErrMsg, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		errCode = _is.read(errCode, 0, true);
		strErrMsg = _is.readString(1, false);
	}
}
