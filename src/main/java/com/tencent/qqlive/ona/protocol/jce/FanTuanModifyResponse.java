/*
 * Minimal result of a modify call: a required int errCode at tag 0 and an optional errMsg at tag
 * 1, which writeTo omits when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanModifyResponse extends JceStruct
{
	public FanTuanModifyResponse()
	{
		this.errCode = 0;
		this.errMsg = "";
	}

	public FanTuanModifyResponse(int errCode, String errMsg)
	{
		this.errCode = errCode;
		this.errMsg = errMsg;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.errCode, 0);
		if(this.errMsg != null)
		{
			_os.write(this.errMsg, 1);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		// errCode is read as required, so input lacking tag 0 does not decode.
		this.errCode = _is.read(this.errCode, 0, true);
		this.errMsg = _is.readString(1, false);
	}

	public int errCode;
	public String errMsg;
}
