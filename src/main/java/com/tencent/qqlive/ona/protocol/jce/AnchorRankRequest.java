/*
 * Request with dataKey and pageContext, both required JCE strings at tags 0 and 1. Neither is
 * null-checked on write, so both must be set; a freshly built instance serializes two empty
 * strings.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AnchorRankRequest extends JceStruct {

	public String dataKey = "";

	public String pageContext = "";

	public AnchorRankRequest() {
	}

	public AnchorRankRequest(String dataKey, String pageContext)
	{
		this.dataKey = dataKey;
		this.pageContext = pageContext;
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.dataKey, 0);
		jceOutputStream.write(this.pageContext, 1);
	}

	public void readFrom(JceInputStream jceInputStream)
	{
		this.dataKey = jceInputStream.readString(0, true);

		this.pageContext = jceInputStream.readString(1, true);
	}
}
