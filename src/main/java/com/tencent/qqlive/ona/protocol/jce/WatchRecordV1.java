/*
 * One watch-history entry in V1 form, encoded as thirteen JCE fields with tags 0 to 12 in
 * declaration order. Only recordId at tag 0 is required when decoding, and every other tag is
 * optional. writeTo leaves out any String field other than recordId when it is null, so the reader
 * sees that tag as absent. Numeric fields are always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 *观看历史记录结构体V1，请求接口Request与PC统一
 */
public final class WatchRecordV1 extends JceStruct
{

	public WatchRecordV1()
	{
	}

	public WatchRecordV1(String recordId, String lid, String cid, String vid, int videoTime, long viewDate, String pid, String plid, String fromContext, int recordType, int iHD, int playFrom, int totalWatchTime)
	{
		this.recordId = recordId;
		this.lid = lid;
		this.cid = cid;
		this.vid = vid;
		this.videoTime = videoTime;
		this.viewDate = viewDate;
		this.pid = pid;
		this.plid = plid;
		this.fromContext = fromContext;
		this.recordType = recordType;
		this.iHD = iHD;
		this.playFrom = playFrom;
		this.totalWatchTime = totalWatchTime;
	}


	/**
	记录id
	*/
	public String recordId = "";

	/**
	栏目id
	*/
	public String lid = "";

	/**
	视频id,叫做cid
	*/
	public String cid = "";

	/**
	现在的视频id
	*/
	public String vid = "";

	/**
	视频播放到几秒了
	*/
	public int videoTime = 0;

	/**
	最后一次播放时间，单位是秒
	*/
	public long viewDate = 0;

	/**
	包id
	*/
	public String pid = "";

	/**
	播单id
	*/
	public String plid = "";

	/**
	保留字段，电视没有
	*/
	public String fromContext = "";

	/**
	观看历史类型 1:PC 2:PAD 3:TV 4:PHONE
	*/
	public int recordType = 0;

	/**
	保留字段，电视没有
	*/
	public int iHD = -1;

	/**
	DOCModel
	*/
	public int playFrom = 0;

	/**
	累计播放时长
	*/
	public int totalWatchTime = 0;
	
	public void writeTo(JceOutputStream _os)
	{
		// recordId is written unconditionally, and it is the only field that readFrom requires.
		_os.write(recordId, 0);
		if (null != lid) {
			_os.write(lid, 1);
		}
		if (null != cid) {
			_os.write(cid, 2);
		}
		if (null != vid) {
			_os.write(vid, 3);
		}
		_os.write(videoTime, 4);
		_os.write(viewDate, 5);
		if (null != pid) {
			_os.write(pid, 6);
		}
		if (null != plid) {
			_os.write(plid, 7);
		}
		if (null != fromContext) {
			_os.write(fromContext, 8);
		}
		_os.write(recordType, 9);
		// iHD is always written, so a record left at its default sends -1 rather than omitting tag
		// 10.
		_os.write(iHD, 10);
		_os.write(playFrom, 11);
		_os.write(totalWatchTime, 12);
	}
	
	public void readFrom(JceInputStream _is)
	{
		this.recordId = _is.readString(0, true);
		this.lid = _is.readString(1, false);
		this.cid = _is.readString(2, false);
		this.vid = _is.readString(3, false);
		// For optional numeric tags the field's current value is passed as the fallback, so a
		// missing tag keeps the construction default. For example, iHD stays -1 on a new object
		// when tag 10 is absent.
		this.videoTime = _is.read(this.videoTime, 4, false);
		this.viewDate = _is.read(this.viewDate, 5, false);
		this.pid = _is.readString(6, false);
		this.plid = _is.readString(7, false);
		this.fromContext = _is.readString(8, false);
		this.recordType = _is.read(this.recordType, 9, false);
		this.iHD = _is.read(this.iHD, 10, false);
		this.playFrom = _is.read(this.playFrom, 11, false);
		this.totalWatchTime = _is.read(this.totalWatchTime, 12, false);
	}


}
