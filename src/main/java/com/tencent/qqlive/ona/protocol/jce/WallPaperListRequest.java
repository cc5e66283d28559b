/*
 * Request body with a data key and a page context string at JCE tags 0 and 1. Both are written
 * without null checks and both are required on read, so input missing either one fails to decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WallPaperListRequest extends JceStruct {
	public String dataKey;
	public String pageContext;

	public WallPaperListRequest() {
		this.dataKey = "";
		this.pageContext = "";
	}

	public WallPaperListRequest(String dataKey, String pageContext) {
		this.dataKey = dataKey;
		this.pageContext = pageContext;
	}

	@Override
	public void writeTo(JceOutputStream stream) {
		stream.write(this.dataKey, 0);
		stream.write(this.pageContext, 1);
	}

	@Override
	public void readFrom(JceInputStream stream) {
		this.dataKey = stream.readString(0, true);
		this.pageContext = stream.readString(1, true);
	}
}
