/*
 * Requests a page of V1 playback history. It sends the client dataVersion under tag 0 and an
 * optional pageContext under tag 1. dataVersion is always written and is required on read;
 * pageContext is written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WatchRecordListV1Request extends JceStruct{

	public long dataVersion = 0;			// 客户端侧的数据版本
	public String pageContext = "";


	public WatchRecordListV1Request() {
	}

	public WatchRecordListV1Request(long dataVersion, String pageContext) {
		this.dataVersion = dataVersion;
		this.pageContext = pageContext;
	}

	public void writeTo(JceOutputStream jos)
	{
		jos.write(dataVersion, 0);
		if (null != pageContext) {
			jos.write(pageContext, 1);
		}
	}

	public void readFrom(JceInputStream jis)
	{
		dataVersion = jis.read(dataVersion, 0, true);
		pageContext = jis.readString(1, false);
	}
}
