/*
 * Carries a list of WatchRecordV1 entries under tag 0 as its only field. writeTo omits the tag
 * when the list is null, and readFrom treats the tag as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class WatchRecordPostersV1Request extends JceStruct{

	/**
	 * One-element template so the reader decodes tag 0 as WatchRecordV1 structs.
	 */
	static ArrayList<WatchRecordV1> cache_recordList = new ArrayList<WatchRecordV1>();
	static {
		cache_recordList.add(new WatchRecordV1());
	}

	public ArrayList<WatchRecordV1> recordList = null;


	public WatchRecordPostersV1Request() {
	}

	public WatchRecordPostersV1Request(ArrayList<WatchRecordV1> recordList) {
		this.recordList = recordList;
	}

	public void writeTo(JceOutputStream jos)
	{
		if (null != recordList) {
			jos.write(recordList, 0);
		}
	}

	public void readFrom(JceInputStream jis)
	{
		recordList = (ArrayList<WatchRecordV1>) jis.read(cache_recordList, 0, false);
	}
}
