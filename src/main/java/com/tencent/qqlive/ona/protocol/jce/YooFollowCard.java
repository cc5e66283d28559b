/*
 * Card with a title, an image, a click Action, a last-update number and two reporting strings,
 * encoded at JCE tags 0 to 5. The first four tags are written unconditionally and required on
 * read. reportKey and reportParams are optional and are left out when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class YooFollowCard extends JceStruct
{

	public YooFollowCard()
	{
	}

	public YooFollowCard(String title, String imgUrl, Action action, long lastUpdateTime, String reportKey, String reportParams)
	{
		this.title = title;
		this.imgUrl = imgUrl;
		this.action = action;
		this.lastUpdateTime = lastUpdateTime;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}


	/**
	标题
	*/
	public String title = "";

	/**
	图片
	*/
	public String imgUrl = "";

	/**
	点击动作
	*/
	public Action action = null;

	/**
	最后更新时间，yyyyMMdd
	*/
	public long lastUpdateTime = 0;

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
		_os.write(title, 0);
		_os.write(imgUrl, 1);
		_os.write(action, 2);
		// Per its field note the value is a yyyyMMdd date held as a plain number, so ordinary
		// numeric comparison puts such dates in calendar order.
		_os.write(lastUpdateTime, 3);
		if (null != reportKey) {
			_os.write(reportKey, 4);
		}
		if (null != reportParams) {
			_os.write(reportParams, 5);
		}
	}
	
	/**
	 * Template Action passed to read for tag 2.
	 */
	static Action cache_action;
	static {
		cache_action = new Action();
	}
	public void readFrom(JceInputStream _is)
	{
		this.title = _is.readString(0, true);
		this.imgUrl = _is.readString(1, true);
		this.action = (Action) _is.read(cache_action, 2, true);
		this.lastUpdateTime = _is.read(this.lastUpdateTime, 3, true);
		this.reportKey = _is.readString(4, false);
		this.reportParams = _is.readString(5, false);
	}


}
