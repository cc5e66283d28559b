/*
 * Request with type and dataKey strings at JCE tags 0 and 1, both optional. Each is written only
 * when non-null, and an absent tag reads back as null, replacing the empty-string default.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AnchorRankTabRequest extends JceStruct {

	public String type = "";

	public String dataKey = "";

	public AnchorRankTabRequest() {
	}

	public AnchorRankTabRequest(String type, String dataKey)
	{
		this.type = type;
		this.dataKey = dataKey;
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		if (this.type != null) {
			jceOutputStream.write(this.type, 0);
		}
		if (this.dataKey != null)
			jceOutputStream.write(this.dataKey, 1);
	}

	public void readFrom(JceInputStream jceInputStream)
	{
		this.type = jceInputStream.readString(0, false);

		this.dataKey = jceInputStream.readString(1, false);
	}
}
