/*
 * Holds five text and image strings for a player tips view and serializes them as JCE fields
 * tagged 0 to 4 in declaration order. writeTo skips any null string, and readFrom treats every tag
 * as optional. The two methods must keep the same tag numbers for a value to round-trip.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipPlayerTipsConfig extends JceStruct {
	public String topText;
	public String rightButtonText;
	public String rightButtonMarkText;
	public String rightButtonMarkImageUrl;
	public String topRightTitleText;

	/**
	 * Uses empty strings rather than null, so a default instance writes all five tags.
	 */
	public VipPlayerTipsConfig() {
		this.topText = "";
		this.rightButtonText = "";
		this.rightButtonMarkText = "";
		this.rightButtonMarkImageUrl = "";
		this.topRightTitleText = "";
	}

	public VipPlayerTipsConfig(String topText, String rightButtonText, String rightButtonMarkText, String rightButtonMarkImageUrl, String topRightTitleText) {
		this.topText = topText;
		this.rightButtonText = rightButtonText;
		this.rightButtonMarkText = rightButtonMarkText;
		this.rightButtonMarkImageUrl = rightButtonMarkImageUrl;
		this.topRightTitleText = topRightTitleText;
	}

	@Override
	public void writeTo(JceOutputStream stream) {
		if (this.topText != null) {
			stream.write(this.topText, 0);
		}

		if (this.rightButtonText != null) {
			stream.write(this.rightButtonText, 1);
		}

		if (this.rightButtonMarkText != null) {
			stream.write(this.rightButtonMarkText, 2);
		}

		if (this.rightButtonMarkImageUrl != null) {
			stream.write(this.rightButtonMarkImageUrl, 3);
		}

		if (this.topRightTitleText != null) {
			stream.write(this.topRightTitleText, 4);
		}

	}

	@Override
	public void readFrom(JceInputStream stream) {
		// A tag missing from the input does not throw, because the required flag is false on every
		// read here.
		this.topText = stream.readString(0, false);
		this.rightButtonText = stream.readString(1, false);
		this.rightButtonMarkText = stream.readString(2, false);
		this.rightButtonMarkImageUrl = stream.readString(3, false);
		this.topRightTitleText = stream.readString(4, false);
	}
}
