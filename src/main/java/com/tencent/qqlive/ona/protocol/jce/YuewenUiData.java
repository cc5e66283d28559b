/*
 * Pairs an id and a Poster with a status code at JCE tags 0 to 2, all optional on read. writeTo
 * skips a null id or poster but always writes status, so an object whose id and poster are null
 * sends only tag 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class YuewenUiData extends JceStruct
{

	public YuewenUiData()
	{
	}

	public YuewenUiData(String yuewenId, Poster poster, int status)
	{
		this.yuewenId = yuewenId;
		this.poster = poster;
		this.status = status;
	}


	/**
	 粤闻号
	 */
	public String yuewenId = "";

	/**
	 图解海报信息
	 */
	public Poster poster = null;

	/**
	 状态 0:正常 1:缺失 2:错误
	 */
	public int status = 0;
	
	public void writeTo(JceOutputStream _os)
	{
		if (null != yuewenId) {
			_os.write(yuewenId, 0);
		}
		if (null != poster) {
			_os.write(poster, 1);
		}
		_os.write(status, 2);
	}
	
	/**
	 * Template Poster given to read for tag 1.
	 */
	static Poster cache_poster;
	static {
		cache_poster = new Poster();
	}
	public void readFrom(JceInputStream _is)
	{
		this.yuewenId = _is.readString(0, false);
		this.poster = (Poster) _is.read(cache_poster, 1, false);
		this.status = _is.read(this.status, 2, false);
	}

}
