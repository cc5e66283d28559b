/*
 * Encodes a paged timeline request keyed by dataKey. dataKey is tag 0 and is always written and
 * required on read. vid, pageContext and reportContext are optional tags 1 to 3 and are written
 * only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleGetCoralTimeLineRequest extends JceStruct {

	public CircleGetCoralTimeLineRequest() {
		this.dataKey = "";
		this.vid = "";
		this.pageContext = "";
		this.reportContext = "";
	}

	public CircleGetCoralTimeLineRequest(String dataKey, String vid, String pageContext, String reportContext) {
		this.dataKey = dataKey;
		this.vid = vid;
		this.pageContext = pageContext;
		this.reportContext = reportContext;
	}

	public void writeTo(JceOutputStream jos) {
		jos.write(this.dataKey, 0);
		if (null != this.vid) {
			jos.write(this.vid, 1);
		}
		if (null != this.pageContext) {
			jos.write(this.pageContext, 2);
		}
		if (null != this.reportContext) {
			jos.write(this.reportContext, 3);
		}
	}

	/**
	 * An absent optional tag reads back as null here, not as the empty string the default
	 * constructor sets, so callers must handle null vid or contexts.
	 */
	public void readFrom(JceInputStream jis) {
		this.dataKey = jis.readString(0, true);

		this.vid = jis.readString(1, false);

		this.pageContext = jis.readString(2, false);

		this.reportContext = jis.readString(3, false);
	}

	public String dataKey;
	public String vid;
	public String pageContext;
	public String reportContext;
}
