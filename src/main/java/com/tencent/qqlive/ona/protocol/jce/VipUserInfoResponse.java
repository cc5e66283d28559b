/*
 * Response pairing a required error code at tag 0 with an optional nested VipUserInfo at tag 1.
 * writeTo skips a null user record, and readFrom decodes it through a static template instance.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipUserInfoResponse extends JceStruct {
	public int errCode;
	public VipUserInfo vipUserInfo;

	public VipUserInfoResponse() {
		this.errCode = 0;
		this.vipUserInfo = null;
	}

	public VipUserInfoResponse(int errCode, VipUserInfo vipUserInfo) {
		this.errCode = errCode;
		this.vipUserInfo = vipUserInfo;
	}

	@Override
	public void writeTo(JceOutputStream stream) {
		stream.write(this.errCode, 0);
		if (this.vipUserInfo != null) {
			stream.write(this.vipUserInfo, 1);
		}

	}

	@Override
	public void readFrom(JceInputStream stream) {
		// This is a required read, so input without tag 0 makes decoding fail.
		this.errCode = stream.read(this.errCode, 0, true);
		this.vipUserInfo = (VipUserInfo)stream.read(cache_vipUserInfo, 1, false);
	}

	static VipUserInfo cache_vipUserInfo = new VipUserInfo();
}
