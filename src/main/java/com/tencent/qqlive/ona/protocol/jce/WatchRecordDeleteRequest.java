/*
 * Asks for playback history records to be deleted, either by a list of record ids under tag 0 or
 * through the isDeleteAll flag under tag 1. Both tags are optional on read, and the id list is
 * omitted from the output when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class WatchRecordDeleteRequest extends JceStruct{

	/**
	 * Holds one empty string so the reader knows that tag 0 is a list of strings.
	 */
	static ArrayList<String> cache_recordIdList = new ArrayList<String>();
	static {
		cache_recordIdList.add("");
	}

	public ArrayList<String> recordIdList = null;
	public boolean isDeleteAll = true;

	public WatchRecordDeleteRequest() {
	}

	public WatchRecordDeleteRequest(ArrayList<String> recordIdList, boolean isDeleteAll) {
		this.recordIdList = recordIdList;
		this.isDeleteAll = isDeleteAll;
	}

	public void writeTo(JceOutputStream jos)
	{
		if (null != recordIdList) {
			jos.write(recordIdList, 0);
		}
		jos.write(isDeleteAll, 1);
	}

	public void readFrom(JceInputStream jis)
	{
		recordIdList = (ArrayList<String>) jis.read(cache_recordIdList, 0, false);
		isDeleteAll = jis.read(isDeleteAll, 1, false);
	}
}
