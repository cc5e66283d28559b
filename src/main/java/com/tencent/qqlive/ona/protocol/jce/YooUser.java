/*
 * User entry with a title, an image, a click Action and two reporting strings, encoded at JCE tags
 * 0 to 4. Title, image and action are written unconditionally and required on read. The reporting
 * strings are optional and are left out when null. The layout matches YooFollowCard except that
 * YooFollowCard has lastUpdateTime at tag 3, which moves its reporting tags up by one.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class YooUser extends JceStruct
{

	public YooUser()
	{
	}

	public YooUser(String title, String imgUrl, Action action, String reportKey, String reportParams)
	{
		this.title = title;
		this.imgUrl = imgUrl;
		this.action = action;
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
		if (null != reportKey) {
			_os.write(reportKey, 3);
		}
		if (null != reportParams) {
			_os.write(reportParams, 4);
		}
	}
	
	/**
	 * Template Action handed to read for tag 2.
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
		this.reportKey = _is.readString(3, false);
		this.reportParams = _is.readString(4, false);
	}


}
