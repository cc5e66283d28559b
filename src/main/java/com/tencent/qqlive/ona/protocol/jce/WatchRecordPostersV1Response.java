/*
 * Returns an error code under tag 0, which is required on read, and a list of WatchRecordUiData
 * under tag 1, which is optional on read and written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class WatchRecordPostersV1Response extends JceStruct{

	/**
	 * Single template element that lets the reader build a WatchRecordUiData struct for each entry
	 * of tag 1.
	 */
	static ArrayList<WatchRecordUiData> cache_recordList = new ArrayList<WatchRecordUiData>();
	static {
		cache_recordList.add(new WatchRecordUiData());
	}

	public int errCode = 0;
	public ArrayList<WatchRecordUiData> recordList = null;


	public WatchRecordPostersV1Response() {
	}

	public WatchRecordPostersV1Response(int errCode, ArrayList<WatchRecordUiData> recordList) {
		this.errCode = errCode;
		this.recordList = recordList;
	}

	public void writeTo(JceOutputStream jos)
	{
		jos.write(errCode, 0);
		if (null != recordList) {
			jos.write(recordList, 1);
		}
	}

	public void readFrom(JceInputStream jis)
	{
		errCode = jis.read(errCode, 0, true);
		recordList = (ArrayList<WatchRecordUiData>) jis.read(cache_recordList, 1, false);
	}
}
