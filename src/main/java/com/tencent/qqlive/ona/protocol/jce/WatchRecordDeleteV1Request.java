/*
 * Requests deletion of WatchRecordV1 entries together with the client's dataVersion as a JCE
 * struct. dataVersion at tag 0 is required on read, while recordList at tag 1 and isDeleteAll at
 * tag 2 are optional. The list is left out of the output when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class WatchRecordDeleteV1Request extends JceStruct{

	/**
	 * Single-element template telling the reader to decode tag 1 as a list of WatchRecordV1
	 * structs.
	 */
	static ArrayList<WatchRecordV1> cache_recordList = new ArrayList<WatchRecordV1>();
	static {
		cache_recordList.add(new WatchRecordV1());
	}

	public long dataVersion = 0;
	public ArrayList<WatchRecordV1> recordList = null;		
	public boolean isDeleteAll = false;							// 当isDeleteAll为true时，recordList是无效的。

	public WatchRecordDeleteV1Request() {
	}

	public WatchRecordDeleteV1Request(long dataVersion, ArrayList<WatchRecordV1> recordList, boolean isDeleteAll) {
		this.dataVersion = dataVersion;
		this.recordList = recordList;
		this.isDeleteAll = isDeleteAll;
	}

	public void writeTo(JceOutputStream jos)
	{
		jos.write(dataVersion, 0);
		if (null != recordList) {
			jos.write(recordList, 1);
		}
		jos.write(isDeleteAll, 2);
	}

	public void readFrom(JceInputStream jis)
	{
		dataVersion = jis.read(dataVersion, 0, true);
		recordList = (ArrayList<WatchRecordV1>) jis.read(cache_recordList, 1, false);
		isDeleteAll = jis.read(isDeleteAll, 2, false);
	}
}
