/*
 * Carries four request strings as a JCE struct at tags 0 to 3. No tag is mandatory in either
 * direction: writeTo writes a string only when it is non-null, and readFrom reads every tag as
 * optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanLatestRequest extends JceStruct
{
	public String type = "";
	public String dataKey = "";
	public String pageContext = "";
	public String versionCode = "";

	public FanTuanLatestRequest()
	{
	}

	public FanTuanLatestRequest(String type, String dataKey, String pageContext, String versionCode)
	{
		this.type = type;
		this.dataKey = dataKey;
		this.pageContext = pageContext;
		this.versionCode = versionCode;
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		if (this.type != null) {
			stream.write(this.type, 0);
		}
		if (this.dataKey != null) {
			stream.write(this.dataKey, 1);
		}
		if (this.pageContext != null) {
			stream.write(this.pageContext, 2);
		}
		if (this.versionCode != null) {
			stream.write(this.versionCode, 3);
		}
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		// Each read result replaces the field's initial empty string, so after decoding every
		// field holds what readString returned for its tag.
		this.type = stream.readString(0, false);
		this.dataKey = stream.readString(1, false);
		this.pageContext = stream.readString(2, false);
		this.versionCode = stream.readString(3, false);
	}
}
