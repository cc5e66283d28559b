/*
 * Holds the reply to an install-config query: a required error code at tag 0, an int of strategy
 * control bits at tag 1 and an optional package name string at tag 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetApkInstallConfigResponse extends JceStruct {

	public int errCode = 0;

	public int strategyCtlBit = 0;

	public String fakePackageName = "";

	public GetApkInstallConfigResponse() {
	}

	public GetApkInstallConfigResponse(int iErrCode, int iStrategyCtlBit, String strFakePackageName) {
		this.errCode = iErrCode;
		this.strategyCtlBit = iStrategyCtlBit;
		this.fakePackageName = strFakePackageName;
	}

	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.write(errCode, 0);
		jceoutputstream.write(strategyCtlBit, 1);
		if (fakePackageName != null) {
			jceoutputstream.write(fakePackageName, 2);
		}
	}

	public void readFrom(JceInputStream jceinputstream) {
		this.errCode = jceinputstream.read(errCode, 0, true);
		// Optional on read even though writeTo always emits it, so a stream without tag 1 keeps
		// the current value, which is 0 for a fresh object.
		this.strategyCtlBit = jceinputstream.read(strategyCtlBit, 1, false);
		this.fakePackageName = jceinputstream.readString(2, false);
	}
}
