/*
 * Holds the two optional strings of a timeline request, pageContext at tag 0 and reportContext at
 * tag 1. Each is written only when non-null, and when its tag is absent readFrom sets it to null
 * rather than to the empty default.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleGetHomeTimeLineRequest extends JceStruct {

	public CircleGetHomeTimeLineRequest() {
		this.pageContext = "";
		this.reportContext = "";
	}

	public CircleGetHomeTimeLineRequest(String pageContext, String reportContext) {
		this.pageContext = pageContext;
		this.reportContext = reportContext;
	}

	public void writeTo(JceOutputStream jos) {
		if (null != this.pageContext) {
			jos.write(this.pageContext, 0);
		}
		if (null != this.reportContext) {
			jos.write(this.reportContext, 1);
		}
	}

	public void readFrom(JceInputStream jis) {
		this.pageContext = jis.readString(0, false);

		this.reportContext = jis.readString(1, false);
	}

	public String pageContext;
	public String reportContext;
}
