/*
 * Reply to a V1 watch-record upload, with an error code at tag 0, a version at tag 1 and an
 * updated WatchRecordV1 list at tag 2. The two numbers are always written and required on read.
 * The list is written only when non-null and read as optional, so a reply may carry just the code
 * and the version.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 云端-上传观看历史V1(对应lbs_TV) Response
 */
public final class WatchRecordUploadV1Response extends JceStruct
{

	public WatchRecordUploadV1Response()
	{
	}

	public WatchRecordUploadV1Response(int errCode, long dataVersion, ArrayList<WatchRecordV1> recordList)
	{
		this.errCode = errCode;
		this.dataVersion = dataVersion;
		this.recordList = recordList;
	}


	/**
	错误码
	*/
	public int errCode = 0;

	/**
	云端的最新版本
	*/
	public long dataVersion = 0;

	/**
	更新后的观看历史记录
	*/
	public ArrayList<WatchRecordV1> recordList = null;
	
	public void writeTo(JceOutputStream _os)
	{
		_os.write(errCode, 0);
		_os.write(dataVersion, 1);
		if (null != recordList) {
			_os.write(recordList, 2);
		}
	}
	
	/**
	 * Template list whose one default element tells read which type to decode for tag 2.
	 */
	static ArrayList<WatchRecordV1> cache_recordList;
	static {
		cache_recordList = new ArrayList<WatchRecordV1>();
		WatchRecordV1 record = new WatchRecordV1();
		cache_recordList.add(record);
	}
	public void readFrom(JceInputStream _is)
	{
		this.errCode = _is.read(this.errCode, 0, true);
		this.dataVersion = _is.read(this.dataVersion, 1, true);
		this.recordList = (ArrayList<WatchRecordV1>) _is.read(cache_recordList, 2, false);
	}


}
