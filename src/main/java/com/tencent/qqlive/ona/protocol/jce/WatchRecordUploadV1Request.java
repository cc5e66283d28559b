/*
 * Request that uploads a list of WatchRecordV1 entries together with a version number, encoded at
 * JCE tags 0 and 1. Both tags are marked required in readFrom, so a message that lacks either one
 * does not decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 云端-上传观看历史V1(对应lbs_TV) Request
 */
public final class WatchRecordUploadV1Request extends JceStruct
{

	public WatchRecordUploadV1Request()
	{
	}

	public WatchRecordUploadV1Request(ArrayList<WatchRecordV1> uploadList, long dataVersion)
	{
		this.uploadList = uploadList;
		this.dataVersion = dataVersion;
	}


	/**
	记录列表
	*/
	public ArrayList<WatchRecordV1> uploadList = null;

	/**
	云端的最大版本
	*/
	public long dataVersion = 0;
	
	public void writeTo(JceOutputStream _os)
	{
		_os.write(uploadList, 0);
		_os.write(dataVersion, 1);
	}
	
	/**
	 * A list holding a single default WatchRecordV1, given to read so it knows which element type
	 * to build for tag 0.
	 */
	static ArrayList<WatchRecordV1> cache_uploadList;
	static {
		cache_uploadList = new ArrayList<WatchRecordV1>();
		WatchRecordV1 record = new WatchRecordV1();
		cache_uploadList.add(record);
	}
	public void readFrom(JceInputStream _is)
	{
		this.uploadList = (ArrayList<WatchRecordV1>) _is.read(cache_uploadList, 0, true);
		this.dataVersion = _is.read(this.dataVersion, 1, true);
	}


}
