/*
 * Bundles a WatchRecordV1 with its poster, series text, total duration and display location as a
 * JCE struct under tags 0 to 4. Every tag is optional on read. The record, the poster and
 * seriesText are left out of the output when null, so an instance can carry only some of them.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 观看历史记录的UI显示数据
 *
 */
public final class WatchRecordUiData extends JceStruct{

	/**
	 * Template instances telling the reader which struct types to decode for tags 0 and 1.
	 */
	static WatchRecordV1 cache_record = new WatchRecordV1();
	static Poster cache_poster = new Poster();

	public WatchRecordV1 record = null;
	public Poster poster = null;
	public String seriesText = "";

	public int totalTime = 0;        // 片长
    public int showLocation = 0;    // 0 - 不展示观看状态栏; 1 - 在历史页展示观看状态栏; 2 - 在默认页和历史页展示观看状态栏


	public WatchRecordUiData() {
	}

	public WatchRecordUiData(WatchRecordV1 record, Poster poster, String seriesText, int totalTime, int showLocation) {
		this.record = record;
		this.poster = poster;
		this.seriesText = seriesText;
		this.totalTime = totalTime;
        this.showLocation = showLocation;
	}

	public void writeTo(JceOutputStream jos)
	{
		if (null != record) {
			jos.write(record, 0);
		}
		if (null != poster) {
			jos.write(poster, 1);
		}
		if (null != seriesText) {
			jos.write(seriesText, 2);
		}
        jos.write(totalTime, 3);
        jos.write(showLocation, 4);
	}

	public void readFrom(JceInputStream jis)
	{
		record = (WatchRecordV1) jis.read(cache_record, 0, false);
		poster = (Poster) jis.read(cache_poster, 1, false);
		seriesText = jis.readString(2, false);
        totalTime = jis.read(totalTime, 3, false);
        showLocation = jis.read(showLocation, 4, false);
	}
}
