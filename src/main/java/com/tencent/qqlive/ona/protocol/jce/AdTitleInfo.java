/*
 * Pairs an ad's base info (tag 0) with its poster (tag 1) for the JCE wire format; a null member
 * is skipped on write and an absent tag reads back as null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdTitleInfo extends JceStruct {

	public AdBaseInfo adBaseInfo = null;

	public Poster adPoster = null;

	public AdTitleInfo() {
	}

	public AdTitleInfo(AdBaseInfo adBaseInfo, Poster adPoster)
	{
		this.adBaseInfo = adBaseInfo;
		this.adPoster = adPoster;
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		if (this.adBaseInfo != null) {
			jceOutputStream.write(this.adBaseInfo, 0);
		}
		if (this.adPoster != null)
			jceOutputStream.write(this.adPoster, 1);
    }

	/**
	 * Shared decode templates; readFrom gets freshly built objects from the stream rather than
	 * filling these instances.
	 */
	static AdBaseInfo cache_adBaseInfo = new AdBaseInfo();

	static Poster cache_adPoster = new Poster();

	public void readFrom(JceInputStream jceInputStream)
	{
		this.adBaseInfo = ((AdBaseInfo)jceInputStream.read(cache_adBaseInfo, 0, false));
		this.adPoster = ((Poster)jceInputStream.read(cache_adPoster, 1, false));
	}
}
