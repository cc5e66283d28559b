/*
 * Describes one recommended search ad entry for the JCE wire format: base ad info, title and icon
 * strings, a click Action, and reporting key and parameters. writeTo skips null members and writes
 * the rest under tags 0 to 6. readFrom reads the same tags, all optional. Strings start as empty
 * on construction, but after readFrom an absent string tag becomes null rather than empty.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdRecommendSearchItem extends JceStruct {

	public AdBaseInfo adBaseInfo = null;

	public String title = "";

	public String adIcon = "";

	public String adIconColor = "";

	public Action action = null;

	public String reportKey = "";

	public String reportParams = "";

	public AdRecommendSearchItem() {
	}

	public AdRecommendSearchItem(AdBaseInfo adBaseInfo, String title, String adIcon, String adIconColor, Action action, String reportKey, String reportParams)
	{
		this.adBaseInfo = adBaseInfo;
		this.title = title;
		this.adIcon = adIcon;
		this.adIconColor = adIconColor;
		this.action = action;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}

	/**
	 * These tags must stay paired with the ones in readFrom; renumbering only one side would move
	 * data into the wrong fields on decode.
	 */
	public void writeTo(JceOutputStream jceOutputStream)
	{
		if (this.adBaseInfo != null) {
			jceOutputStream.write(this.adBaseInfo, 0);
		}
		if (this.title != null) {
			jceOutputStream.write(this.title, 1);
		}
		if (this.adIcon != null) {
			jceOutputStream.write(this.adIcon, 2);
		}
		if (this.adIconColor != null) {
			jceOutputStream.write(this.adIconColor, 3);
		}
		if (this.action != null) {
			jceOutputStream.write(this.action, 4);
		}
		if (this.reportKey != null) {
			jceOutputStream.write(this.reportKey, 5);
		}
		if (this.reportParams != null)
			jceOutputStream.write(this.reportParams, 6);
    }

	/**
	 * Templates consulted only to pick the struct types when decoding tags 0 and 4.
	 */
	static AdBaseInfo cache_adBaseInfo = new AdBaseInfo();

	static Action cache_action = new Action();

	public void readFrom(JceInputStream jceInputStream)
	{
		this.adBaseInfo = ((AdBaseInfo)jceInputStream.read(cache_adBaseInfo, 0, false));

		// readString returns null, not the empty default, when tag 1 is absent, so code using
		// title after a decode must allow null.
		this.title = jceInputStream.readString(1, false);

		this.adIcon = jceInputStream.readString(2, false);

		this.adIconColor = jceInputStream.readString(3, false);

		this.action = ((Action)jceInputStream.read(cache_action, 4, false));

		this.reportKey = jceInputStream.readString(5, false);

		this.reportParams = jceInputStream.readString(6, false);
	}
}
