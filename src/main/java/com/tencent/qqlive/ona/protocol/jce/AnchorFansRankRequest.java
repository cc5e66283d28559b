/*
 * Request with a dataKey string and a topCount number as required JCE tags 0 and 1; both are
 * written without checks and decoding fails if either tag is missing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AnchorFansRankRequest extends JceStruct {

	public String dataKey = "";

	public int topCount = 0;

	public AnchorFansRankRequest() {
	}

	public AnchorFansRankRequest(String dataKey, int topCount)
	{
		this.dataKey = dataKey;
		this.topCount = topCount;
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		// dataKey must be non-null here, since nothing guards the write of tag 0.
		jceOutputStream.write(this.dataKey, 0);
		jceOutputStream.write(this.topCount, 1);
	}

	public void readFrom(JceInputStream jceInputStream)
	{
		this.dataKey = jceInputStream.readString(0, true);

		this.topCount = jceInputStream.read(this.topCount, 1, true);
	}
}
