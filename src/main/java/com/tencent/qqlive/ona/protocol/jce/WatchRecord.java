/*
 * Holds one playback history entry and encodes it as a JCE struct under tags 0 to 17. readFrom
 * decodes the tags in the same ascending order that writeTo emits them. Only recordId at tag 0 is
 * required on read; every other tag is optional, so a partial message still decodes. String and
 * object fields that are null are left out of the output rather than written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 观看历史记录
 *
 */
public final class WatchRecord extends JceStruct{

	/**
	 * Template Poster that the reader uses to decode tag 4; it is shared by all decodes of this
	 * class.
	 */
	static Poster cache_poster = new Poster();

	public String recordId = "";
	public String lid = "";
	public String cid = "";
	public String vid = "";
	public Poster poster = null;
	public int strTime = 0;
	public int uiDate = 0;
	public int iHD = 0;
	public int playFrom = 0;
	public String seriesText = "";
	public String pid = "";
	public String reportParam = "";
	public boolean isAutoPlay = true;
	public int recordType = 0;		// 观看记录类型，0是单文件播放记录，1是合集播放记录
    public String fromCtx = "";

    public int totalTime = 0;       // 片长
    public int totalWatchTime = 0;  // 总观看时长
    public int showLocation = 0;    // 0 - 不展示观看状态栏; 1 - 在历史页展示观看状态栏; 2 - 在默认页和历史页展示观看状态栏

	public WatchRecord() {
	}

	public WatchRecord(String recordId, String lid, String cid, String vid, Poster poster, int strTime, int uiDate,
			int iHD, int playFrom, String seriesText, String pid, String reportParam, boolean isAutoPlay, int recordType,
            String fromCtx, int totalTime, int totalWatchTime, int showLocation) {
		this.recordId = recordId;
		this.lid = lid;
		this.cid = cid;
		this.vid = vid;
		this.poster = poster;
		this.strTime = strTime;
		this.uiDate = uiDate;
		this.iHD = iHD;
		this.playFrom = playFrom;
		this.seriesText = seriesText;
		this.pid = pid;
		this.reportParam = reportParam;
		this.isAutoPlay = isAutoPlay;
		this.recordType = recordType;
        this.fromCtx = fromCtx;
        this.totalTime = totalTime;
        this.totalWatchTime = totalWatchTime;
        this.showLocation = showLocation;
	}

	public void writeTo(JceOutputStream jos)
	{
		jos.write(recordId, 0);
		// Null strings and a null poster are skipped entirely, which is why readFrom reads their
		// tags as optional.
		if (null != lid) {
			jos.write(lid, 1);
		}
		if (null != cid) {
			jos.write(cid, 2);
		}
		if (null != vid) {
			jos.write(vid, 3);
		}
		if (null != poster) {
			jos.write(poster, 4);
		}
		jos.write(strTime, 5);
		jos.write(uiDate, 6);
		jos.write(iHD, 7);
		jos.write(playFrom, 8);
		if (null != seriesText) {
			jos.write(seriesText, 9);
		}
		if (null != pid) {
			jos.write(pid, 10);
		}
		if (null != reportParam) {
			jos.write(reportParam, 11);
		}
		jos.write(isAutoPlay, 12);
		jos.write(recordType, 13);
		if (null != fromCtx) {
			jos.write(fromCtx, 14);
		}
        jos.write(totalTime, 15);
        jos.write(totalWatchTime, 16);
        jos.write(showLocation, 17);
	}

	public void readFrom(JceInputStream jis)
	{
		// recordId is the only required tag; decoding fails if a message lacks tag 0.
		recordId = jis.readString(0, true);
		lid = jis.readString(1, false);
		cid = jis.readString(2, false);
		vid = jis.readString(3, false);
		poster = (Poster) jis.read(cache_poster, 4, false);
		// For optional primitive tags, the current field value is passed as the fallback, so an
		// absent tag leaves the field unchanged. For example, a message without tag 12 keeps
		// isAutoPlay true on a freshly built instance.
		strTime = jis.read(strTime, 5, false);
		uiDate = jis.read(uiDate, 6, false);
		iHD = jis.read(iHD, 7, false);
		playFrom = jis.read(playFrom, 8, false);
		seriesText = jis.readString(9, false);
		pid = jis.readString(10, false);
		reportParam = jis.readString(11, false);
		isAutoPlay = jis.read(isAutoPlay, 12, false);
		recordType = jis.read(recordType, 13, false);
		fromCtx = jis.readString(14, false);
        totalTime = jis.read(totalTime, 15, false);
        totalWatchTime = jis.read(totalWatchTime, 16, false);
        showLocation = jis.read(showLocation, 17, false);
	}
	
}
