/*
 * Holds a supplementary-VIP flag, always written at tag 0, and an icon address written at tag 1
 * when non-null; both tags are optional on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipSupplementaryInfo extends JceStruct {
	public boolean isSupplementaryVip;
	public String iconUrl;

	public VipSupplementaryInfo() {
		// The flag defaults to true, so a fresh instance stays true when tag 0 is missing on read.
		this.isSupplementaryVip = true;
		this.iconUrl = "";
	}

	public VipSupplementaryInfo(boolean isSupplementaryVip, String iconUrl) {
		this.isSupplementaryVip = isSupplementaryVip;
		this.iconUrl = iconUrl;
	}

	@Override
	public void writeTo(JceOutputStream stream) {
		stream.write(this.isSupplementaryVip, 0);
		if (this.iconUrl != null) {
			stream.write(this.iconUrl, 1);
		}

	}

	@Override
	public void readFrom(JceInputStream stream) {
		this.isSupplementaryVip = stream.read(this.isSupplementaryVip, 0, false);
		this.iconUrl = stream.readString(1, false);
	}
}
