/*
 * One item of a doki activity list: a head image URL, a title, a corner thumbnail URL, a click
 * Action and two report strings. All six tags are optional. writeTo sends only the non-null
 * fields, and readFrom accepts any subset, using cache_action as the prototype for the nested
 * Action at tag 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

//看板娘动态数据项
public final class DokiDynamicItem extends JceStruct
{

	/**
	 * Shared prototype that tells the decoder tag 3 is an Action struct.
	 */
	static Action cache_action;
	
	static 
	{
		cache_action = new Action();
	}
	//头像图URL
	public String headImgUrl = "";
	//标题
	public String title = "";
	//右侧缩略图
	public String cornerImgUrl = "";
	//跳转项
	public Action action = null;
	//上报key
	public String reportKey = "";
	//上报参数
	public String reportParams = "";

	public DokiDynamicItem()
	{}

	public DokiDynamicItem(String headImgUrl, String title, String cornerImgUrl,
								Action action, String reportKey, String reportParams)
	{
		this.headImgUrl = headImgUrl;
		this.title = title;
		this.cornerImgUrl 	= cornerImgUrl;
		this.action  = action;
		this.reportKey 		= reportKey;
		this.reportParams  	= reportParams;
	}

	public void readFrom(JceInputStream jceInputStream)
	{
		this.headImgUrl 			= jceInputStream.readString(0, false);
		this.title 				= jceInputStream.readString(1, false);
		this.cornerImgUrl  	    = jceInputStream.readString(2, false);
		this.action        		= (Action)jceInputStream.read(cache_action, 3, false);
		// reportKey and reportParams travel as plain strings at tags 4 and 5, and this struct does
		// not parse them.
		this.reportKey 			= jceInputStream.readString(4, false);
		this.reportParams   	= jceInputStream.readString(5, false);
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		if (null != this.headImgUrl)
		{
			jceOutputStream.write(this.headImgUrl, 0);
		}
		
		if(null != this.title)
		{
			jceOutputStream.write(this.title, 1);
		}
		if(null != this.cornerImgUrl)
		{
			jceOutputStream.write(this.cornerImgUrl, 2);
		}
		if(null != this.action)
		{
			jceOutputStream.write(this.action, 3);
		}

		if(null != this.reportKey)
		{
			jceOutputStream.write(this.reportKey, 4);
		}
		if(null != this.reportParams)
		{
			jceOutputStream.write(this.reportParams, 5);
		}
	}
}
