/*
 * Returns a batch of V1 playback history. It carries an error code and a dataVersion (tags 0 and
 * 1, both required on read), paging state in tags 2 and 3, the returned records in tag 4, the
 * isUpdateAll flag and clear-all interval in tags 5 and 6, and deleted records in tag 7. readFrom
 * decodes the tags in the same ascending order that writeTo emits them. A null pageContext,
 * recordList or deleteList is omitted from the output.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class WatchRecordListV1Response extends JceStruct{

	/**
	 * Template list holding one WatchRecordV1 so the reader knows the element type of tag 4; tag 7
	 * uses its own copy below.
	 */
	static ArrayList<WatchRecordV1> cache_recordList = new ArrayList<WatchRecordV1>();
	static {
		cache_recordList.add(new WatchRecordV1());
	}
	static ArrayList<WatchRecordV1> cache_deleteList = new ArrayList<WatchRecordV1>();
	static {
		cache_deleteList.add(new WatchRecordV1());
	}

	public int errCode = 0;
	public long dataVersion = 0;
	public String pageContext = "";
	public boolean hasNextPage = false;
	public ArrayList<WatchRecordV1> recordList = null;
	public boolean isUpdateAll = false;								// 是否是全量更新，即客户端侧需清除历史记录然后再从服务端拉取的情况
	public long lastClearAllTimeInterval = 0;						// 距离上次清除历史记录的时间间隔(与服务端当前时间的差，单位：秒)
	public ArrayList<WatchRecordV1> deleteList = null;				// 当前此批增量中被删除的历史记录


	public WatchRecordListV1Response() {
	}

	public WatchRecordListV1Response(int errCode, long dataVersion, String pageContext, boolean hasNextPage,
			ArrayList<WatchRecordV1> recordList, boolean isUpdateAll, long lastClearAllTimeInterval, ArrayList<WatchRecordV1> deleteList) {
		this.errCode = errCode;
		this.dataVersion = dataVersion;
		this.pageContext = pageContext;
		this.hasNextPage = hasNextPage;
		this.recordList = recordList;
		this.isUpdateAll = isUpdateAll;
		this.lastClearAllTimeInterval = lastClearAllTimeInterval;
		this.deleteList = deleteList;
	}

	public void writeTo(JceOutputStream jos)
	{
		jos.write(errCode, 0);
		jos.write(dataVersion, 1);
		if (null != pageContext) {
			jos.write(pageContext, 2);
		}
		jos.write(hasNextPage, 3);
		if (null != recordList) {
			jos.write(recordList, 4);
		}
		jos.write(isUpdateAll, 5);
		jos.write(lastClearAllTimeInterval, 6);
		if (null != deleteList) {
			jos.write(deleteList, 7);
		}
	}

	public void readFrom(JceInputStream jis)
	{
		errCode = jis.read(errCode, 0, true);
		dataVersion = jis.read(dataVersion, 1, true);
		pageContext = jis.readString(2, false);
		// Unlike WatchRecordListResponse, hasNextPage defaults to false here, so a reply without
		// tag 3 reads as the last page on a new instance.
		hasNextPage = jis.read(hasNextPage, 3, false);
		recordList = (ArrayList<WatchRecordV1>) jis.read(cache_recordList, 4, false);
		isUpdateAll = jis.read(isUpdateAll, 5, false);
		lastClearAllTimeInterval = jis.read(lastClearAllTimeInterval, 6, false);
		deleteList = (ArrayList<WatchRecordV1>) jis.read(cache_deleteList, 7, false);
	}
}
