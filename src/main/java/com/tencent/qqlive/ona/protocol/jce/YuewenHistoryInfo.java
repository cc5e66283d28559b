/*
 * Reading-progress entry with an id, a type, a chapter, an update time, a progress string and a
 * page offset at JCE tags 0 to 5. Only yuewenId at tag 0 is required on read, and it is written
 * unconditionally. chapterId, progress and pageOffset are skipped when null, while type and
 * updatetime are always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 粤闻观看历史结构
 */
public final class YuewenHistoryInfo extends JceStruct
{

	public YuewenHistoryInfo()
	{
	}

	public YuewenHistoryInfo(String yuewenId, int type, String chapterId, long updatetime, String progress, String pageOffset)
	{
		this.yuewenId = yuewenId;
		this.type = type;
		this.chapterId = chapterId;
		this.updatetime = updatetime;
		this.progress = progress;
		this.pageOffset = pageOffset;
	}


	/**
	 粤闻号
	 */
	public String yuewenId = "";

	/**
	 类型，0：图解；1：漫画
	 */
	public int type = 0;

	/**
	 章节号
	 */
	public String chapterId = "";

	/**
	 更新时间
	 */
	public long updatetime = 0;

	/**
	 *进度V1.百分比，格式为"10%",例如阅读到文章的10%
	 */
	public String progress = "";

	/**
	 阅读偏移量
	 */
	public String pageOffset = "";
	
	public void writeTo(JceOutputStream _os)
	{
		_os.write(yuewenId, 0);
		_os.write(type, 1);
		if (null != chapterId) {
			_os.write(chapterId, 2);
		}
		_os.write(updatetime, 3);
		// progress is carried as text such as "10%" and is passed through unchanged, with no
		// numeric check or parsing here.
		if (null != progress) {
			_os.write(progress, 4);
		}
		if (null != pageOffset) {
			_os.write(pageOffset, 5);
		}
	}
	
	public void readFrom(JceInputStream _is)
	{
		this.yuewenId = _is.readString(0, true);
		this.type = _is.read(this.type, 1, false);
		this.chapterId = _is.readString(2, false);
		this.updatetime = _is.read(this.updatetime, 3, false);
		this.progress = _is.readString(4, false);
		this.pageOffset = _is.readString(5, false);
	}

}
