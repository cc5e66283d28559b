/*
 * Entry widget data with an image URL and title required at tags 0 and 1, an optional Action at
 * tag 2 and an int item type at tag 3 that is always written but read as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 发现页入口控件
 */
public final class DiscoveryEntryItem extends JceStruct
{
	//控件中图片地址
	public String imageUrl = "";
	//控件中文字提示
	public String title = "";
	//跳转逻辑
	public Action action = null;
	//控件类型
	public int itemType = 0;

	public DiscoveryEntryItem()
	{
	}

	public DiscoveryEntryItem(String imageUrl, String title, Action action, int itemType)
	{
		this.imageUrl = imageUrl;
		this.title = title;
		this.action = action;
		this.itemType = itemType;
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(imageUrl, 0);
		stream.write(title, 1);
		// A null action is skipped so that tag 2 is simply absent.
		if (null != action)
		{
			stream.write(action, 2);
		}
		stream.write(itemType, 3);
	}

	/**
	 * Default Action passed to the reader as the struct template for tag 2, shared by all
	 * instances.
	 */
	static Action cache_action = new Action();
	
	public void readFrom(JceInputStream stream)
	{
		imageUrl = stream.readString(0, true);
		title = stream.readString(1, true);
		action = (Action)stream.read(cache_action, 2, false);
		itemType = stream.read(itemType, 3, false);
	}

};
