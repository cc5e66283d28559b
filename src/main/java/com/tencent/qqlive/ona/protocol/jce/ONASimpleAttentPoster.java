/*
 * Wraps one follow-style poster with two report strings for JCE encoding. The poster at tag 0 is
 * always written and required on read, and the strings at tags 1 and 2 are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONASimpleAttentPoster extends JceStruct
{
	static AttentPoster cache_poster = new AttentPoster();

	public AttentPoster poster = null;
	public String reportKey = "";
	public String reportParams = "";

	public ONASimpleAttentPoster()
	{
	}

	public ONASimpleAttentPoster(AttentPoster poster, String reportKey, String reportParams)
	{
		this.poster = poster;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}

	public final void writeTo(JceOutputStream stream)
	{
		stream.write(this.poster, 0);
		if (this.reportKey != null)
		{
			stream.write(this.reportKey, 1);
		}
		if (this.reportParams != null)
		{
			stream.write(this.reportParams, 2);
		}
	}

	public final void readFrom(JceInputStream stream)
	{
		// A missing tag 0 makes this read fail, so a message without a poster cannot be decoded.
		this.poster = (AttentPoster)stream.read(cache_poster, 0, true);
		this.reportKey = stream.readString(1, false);
		this.reportParams = stream.readString(2, false);
	}
}
