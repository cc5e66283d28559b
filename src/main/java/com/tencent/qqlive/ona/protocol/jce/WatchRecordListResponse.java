/*
 * Returns one page of WatchRecord entries with an error code, the next pageContext, a hasNextPage
 * flag and a dataVersion, under tags 0 to 4. Only errCode is required on read. A null pageContext
 * or a null recordList is omitted when writing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class WatchRecordListResponse extends JceStruct{

	/**
	 * One-element template list that tells the reader to decode tag 3 as WatchRecord structs.
	 */
	static ArrayList<WatchRecord> cache_recordList = new ArrayList<WatchRecord>();
	static {
		cache_recordList.add(new WatchRecord());
	}

	public int errCode = 0;
	public String pageContext = "";
	public boolean hasNextPage = true;
	public ArrayList<WatchRecord> recordList = null;
	public long dataVersion = 0;


	public WatchRecordListResponse() {
	}

	public WatchRecordListResponse(int errCode, String pageContext, boolean hasNextPage, ArrayList<WatchRecord> recordList, long dataVersion) {
		this.errCode = errCode;
		this.pageContext = pageContext;
		this.hasNextPage = hasNextPage;
		this.recordList = recordList;
		this.dataVersion = dataVersion;
	}

	public void writeTo(JceOutputStream jos)
	{
		jos.write(errCode, 0);
		if (null != pageContext) {
			jos.write(pageContext, 1);
		}
		jos.write(hasNextPage, 2);
		if (null != recordList) {
			jos.write(recordList, 3);
		}
		jos.write(dataVersion, 4);
	}

	public void readFrom(JceInputStream jis)
	{
		errCode = jis.read(errCode, 0, true);
		pageContext = jis.readString(1, false);
		// A reply without tag 2 leaves hasNextPage unchanged, and that value is true on a freshly
		// built response.
		hasNextPage = jis.read(hasNextPage, 2, false);
		recordList = (ArrayList<WatchRecord>) jis.read(cache_recordList, 3, false);
		dataVersion = jis.read(dataVersion, 4, false);
	}
}
