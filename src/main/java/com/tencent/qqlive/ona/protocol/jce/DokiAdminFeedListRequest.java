/*
 * Request carrying a data key and a paging context, serialized with JCE as two optional string
 * tags, 0 and 1, which readFrom and writeTo must keep in the same order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiAdminFeedListRequest extends JceStruct
{
	public String dataKey = "";
	public String pageContext = "";

	public DokiAdminFeedListRequest() {
	}

	public DokiAdminFeedListRequest(String dataKey, String pageContext) {
		this.dataKey = dataKey;
		this.pageContext = pageContext;
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		
		// Both tags are optional, so a message without them still decodes.
		this.dataKey = jceInputStream.readString(0, false);
		this.pageContext = jceInputStream.readString(1, false);
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {

		// A null field is skipped rather than written.
		if (dataKey != null) {
			jceOutputStream.write(dataKey, 0);
		}
		if (pageContext != null) {
			jceOutputStream.write(pageContext, 1);
		}
	}
}
