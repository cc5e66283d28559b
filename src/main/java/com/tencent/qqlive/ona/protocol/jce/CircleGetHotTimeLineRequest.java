/*
 * Holds three optional strings for a timeline request: pageContext at tag 0, refreshContext at tag
 * 1 and reportContext at tag 2. Each is written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleGetHotTimeLineRequest extends JceStruct {

	public CircleGetHotTimeLineRequest() {
		this.pageContext = "";
		this.refreshContext = "";
		this.reportContext = "";
	}

	public CircleGetHotTimeLineRequest(String pageContext, String refreshContext, String reportContext) {
		this.pageContext = pageContext;
		this.refreshContext = refreshContext;
		this.reportContext = reportContext;
	}

	public void writeTo(JceOutputStream jos) {
		if (null != this.pageContext) {
			jos.write(this.pageContext, 0);
		}
		if (null != this.refreshContext) {
			jos.write(this.refreshContext, 1);
		}
		if (null != this.reportContext) {
			jos.write(this.reportContext, 2);
		}
	}

	/**
	 * All three tags are optional, so an empty stream decodes without error and leaves all three
	 * fields null.
	 */
	public void readFrom(JceInputStream jis) {
		this.pageContext = jis.readString(0, false);

		this.refreshContext = jis.readString(1, false);

		this.reportContext = jis.readString(2, false);
	}

	public String pageContext;
	public String refreshContext;
	public String reportContext;
}
