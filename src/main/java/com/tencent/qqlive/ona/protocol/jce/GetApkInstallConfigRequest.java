/*
 * Carries three device and package version strings for an install-config query, one at each JCE
 * tag from 0 to 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetApkInstallConfigRequest extends JceStruct {

	public String mobileBrand = "";

	public String sysRomVer = "";

	public String installApkVer = "";

	public GetApkInstallConfigRequest() {
	}

	public GetApkInstallConfigRequest(String strMobileBrand, String strSysRomVer, String strInstallApkVer) {
		this.mobileBrand = strMobileBrand;
		this.sysRomVer = strSysRomVer;
		this.installApkVer = strInstallApkVer;
	}

	public void writeTo(JceOutputStream jceoutputstream) {
		// Each null check drops its tag from the stream entirely; readFrom treats all three tags
		// as optional, so a struct written with null fields still decodes.
		if (mobileBrand != null) {
			jceoutputstream.write(mobileBrand, 0);
		}
		if (sysRomVer != null) {
			jceoutputstream.write(sysRomVer, 1);
		}
		if (installApkVer != null) {
			jceoutputstream.write(installApkVer, 2);
		}
	}

	public void readFrom(JceInputStream jceinputstream) {
		this.mobileBrand = jceinputstream.readString(0, false);
		this.sysRomVer = jceinputstream.readString(1, false);
		this.installApkVer = jceinputstream.readString(2, false);
	}
}
