/*
 * Card joining a Poster with a YooUser picker and two reporting strings at JCE tags 0 to 3. Every
 * tag is optional: writeTo omits any null field and readFrom requires none. A card with all fields
 * null therefore encodes to no tags and still decodes.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class YooGameCard extends JceStruct
{

	public YooGameCard()
	{
	}

	public YooGameCard(Poster poster, YooUser picker, String reportKey, String reportParams)
	{
		this.poster = poster;
		this.picker = picker;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}


	/**
	动态卡片
	*/
	public Poster poster = null;

	/**
	投注数据
	*/
	public YooUser picker = null;

	/**
	上报key
	*/
	public String reportKey = "";

	/**
	上报参数
	*/
	public String reportParams = "";
	
	public void writeTo(JceOutputStream _os)
	{
		if (null != poster) {
			_os.write(poster, 0);
		}
		if (null != picker) {
			_os.write(picker, 1);
		}
		if (null != reportKey) {
			_os.write(reportKey, 2);
		}
		if (null != reportParams) {
			_os.write(reportParams, 3);
		}
	}
	
	/**
	 * Static templates that tell read which struct types to decode for tags 0 and 1.
	 */
	static Poster cache_poster;
	static {
		cache_poster = new Poster();
	}
	static YooUser cache_picker;
	static {
		cache_picker = new YooUser();
	}
	public void readFrom(JceInputStream _is)
	{
		this.poster = (Poster) _is.read(cache_poster, 0, false);
		this.picker = (YooUser) _is.read(cache_picker, 1, false);
		this.reportKey = _is.readString(2, false);
		this.reportParams = _is.readString(3, false);
	}


}
