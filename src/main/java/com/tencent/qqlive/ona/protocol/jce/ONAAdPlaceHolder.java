/*
 * Describes an ad placeholder with report parameters, a report key, a data key, an ad type byte
 * and an ad key, stored at optional JCE tags 0 to 4.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAAdPlaceHolder extends JceStruct
{
	public String reportParams;
	public String reportKey;
	public String dataKey;
	public byte adType;
	public String adKey;
	public ONAAdPlaceHolder() {
		this.reportParams = "";
		this.reportKey = "";
		this.dataKey = "";
		this.adType = 0;
		this.adKey = "";
	}
	public ONAAdPlaceHolder(String reportParams, String reportKey, String dataKey, byte adType, String adKey) {
		this.reportParams = "";
		this.reportKey = "";
		this.dataKey = "";
		this.adType = 0;
		this.adKey = "";
		this.reportParams = reportParams;
		this.reportKey = reportKey;
		this.dataKey = dataKey;
		this.adType = adType;
		this.adKey = adKey;
	}
	public void readFrom(JceInputStream jceinputstream) {
		this.reportParams = jceinputstream.readString(0, false);
		this.reportKey = jceinputstream.readString(1, false);
		this.dataKey = jceinputstream.readString(2, false);
		// The byte read returns the current adType when tag 3 is absent. Absent string tags, by
		// contrast, come back null and replace the empty defaults.
		this.adType = jceinputstream.read(this.adType, 3, false);
		this.adKey = jceinputstream.readString(4, false);
	}
	public void writeTo(JceOutputStream jceoutputstream) {
		if (this.reportParams != null) {
			jceoutputstream.write(this.reportParams, 0);
		}
		if (this.reportKey != null) {
			jceoutputstream.write(this.reportKey, 1);
		}
		if (this.dataKey != null) {
			jceoutputstream.write(this.dataKey, 2);
		}
		// adType is written unconditionally, so tag 3 is always present in the output, even when
		// it is 0.
		jceoutputstream.write(this.adType, 3);
		if (this.adKey != null) {
			jceoutputstream.write(this.adKey, 4);
		}
	}
}
