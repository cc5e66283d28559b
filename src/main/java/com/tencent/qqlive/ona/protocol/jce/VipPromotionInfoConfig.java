/*
 * Wraps one promotion page address as a JCE struct with a single string at tag 0. The string is
 * written only when non-null and is read back without being required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipPromotionInfoConfig extends JceStruct {
	public String promationPageUrl;

	public VipPromotionInfoConfig() {
		this.promationPageUrl = "";
	}

	public VipPromotionInfoConfig(String promationPageUrl) {
		this.promationPageUrl = promationPageUrl;
	}

	@Override
	public void writeTo(JceOutputStream stream) {
		if (this.promationPageUrl != null) {
			stream.write(this.promationPageUrl, 0);
		}

	}

	@Override
	public void readFrom(JceInputStream stream) {
		this.promationPageUrl = stream.readString(0, false);
	}
}
