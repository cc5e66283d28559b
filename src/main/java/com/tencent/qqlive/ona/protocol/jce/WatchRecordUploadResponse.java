/*
 * Holds the reply to a watch-record upload, an error code plus an optional list of WatchRecord
 * entries, and converts it to and from JCE form, where tags 0 and 1 identify the two values on the
 * wire.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class WatchRecordUploadResponse extends JceStruct
{

	public WatchRecordUploadResponse()
	{
	}

	public WatchRecordUploadResponse(int errCode, ArrayList<WatchRecord> recordList)
	{
		this.errCode = errCode;
		this.recordList = recordList;
	}


	/**
	错误码
	*/
	public int errCode = 0;

	/**
	更新后的观看历史记录
	*/
	public ArrayList<WatchRecord> recordList = null;
	
	public void writeTo(JceOutputStream _os)
	{
		_os.write(errCode, 0);
		if (null != recordList) {
			_os.write(recordList, 1);
		}
	}
	
	/**
	 * One-element list that readFrom passes to read as the template for the element type of the
	 * list decoded at tag 1.
	 */
	static ArrayList<WatchRecord> cache_recordList;
	static {
		cache_recordList = new ArrayList<WatchRecord>();
		WatchRecord record = new WatchRecord();
		cache_recordList.add(record);
	}
	public void readFrom(JceInputStream _is)
	{
		this.errCode = _is.read(this.errCode, 0, true);
		this.recordList = (ArrayList<WatchRecord>) _is.read(cache_recordList, 1, false);
	}


}
