/*
 * Holds a token refresh result: an error code as a long at tag 1 and a message at tag 2, both
 * required when decoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class STWxRefreshTokenResponse extends JceStruct {
	
	/** 错误码 */
	public long errCode;
	
	/** 错误信息 */
	public String strErrMsg;
	
	public STWxRefreshTokenResponse() {
		errCode = 0;
		strErrMsg = "";
	}

	public STWxRefreshTokenResponse(long errCode, String strErrMsg) {
		this.errCode = 0;
		this.strErrMsg = "";
		this.errCode = errCode;
		this.strErrMsg = strErrMsg;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Both fields are written without null checks, in line with the required reads. There is
		// no tag 0.
		_os.write(this.errCode, 1);
		_os.write(this.strErrMsg, 2);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.errCode = _is.read(this.errCode, 1, true);
		this.strErrMsg = _is.readString(2, true);
	}
}
