/*
 * Requests a page of playback history by pageContext at tag 0 and dataVersion at tag 1. Both tags
 * are optional on read. A null pageContext is not written, and an absent dataVersion leaves the
 * field at its current value.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WatchRecordListRequest extends JceStruct{

	public String pageContext = "";
	public long dataVersion = 0;


	public WatchRecordListRequest() {
	}

	public WatchRecordListRequest(String pageContext, long dataVersion) {
		this.pageContext = pageContext;
		this.dataVersion = dataVersion;
	}

	public void writeTo(JceOutputStream jos)
	{
		if (null != pageContext) {
			jos.write(pageContext, 0);
		}
		jos.write(dataVersion, 1);
	}

	public void readFrom(JceInputStream jis)
	{
		pageContext = jis.readString(0, false);
		dataVersion = jis.read(dataVersion, 1, false);
	}
}
