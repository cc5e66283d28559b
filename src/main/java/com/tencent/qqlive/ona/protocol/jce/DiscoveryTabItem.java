/*
 * Tab item with nine fields at tags 0 to 8. The item type, background image, title, title colour,
 * title background colour, subtitle colour and subtitle are written unconditionally and read as
 * required, while the user avatar URL at tag 7 and the Action at tag 8 are optional in both
 * directions. DiscoveryTabResponse reads its lists with this type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 发现页tab选项
 */
public final class DiscoveryTabItem extends JceStruct
{
	//控件类型
	public int itemType = 0;
	//背景的url
	public String bgImageUrl = "";
	//标题
	public String title = "";
	//标题颜色
	public String titleColor = "";
	//标题背景色
	public String titleBgColor = "";
	//副标题颜色
	public String subTitleColor = "";
	//副标题
	public String subTitle = "";
	//用户头像地址
	public String userImageUrl = "";
	//跳转逻辑
	public Action action = null;

	public DiscoveryTabItem()
	{
	}

	public DiscoveryTabItem(int itemType, String bgImageUrl, String title, String titleColor, String titleBgColor, String subTitleColor, String subTitle, String userImageUrl, Action action)
	{
		this.itemType = itemType;
		this.bgImageUrl = bgImageUrl;
		this.title = title;
		this.titleColor = titleColor;
		this.titleBgColor = titleBgColor;
		this.subTitleColor = subTitleColor;
		this.subTitle = subTitle;
		this.userImageUrl = userImageUrl;
		this.action = action;
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(itemType, 0);
		stream.write(bgImageUrl, 1);
		stream.write(title, 2);
		stream.write(titleColor, 3);
		stream.write(titleBgColor, 4);
		stream.write(subTitleColor, 5);
		stream.write(subTitle, 6);
		// Tags 7 and 8 are the only ones null-checked, matching the only optional reads in
		// readFrom.
		if (null != userImageUrl)
		{
			stream.write(userImageUrl, 7);
		}
		if (null != action)
		{
			stream.write(action, 8);
		}
	}

	/**
	 * Static default Action used as the read template for tag 8, created once at class load.
	 */
	static Action cache_action = new Action();
	
	public void readFrom(JceInputStream stream)
	{
		itemType = stream.read(itemType, 0, true);
		bgImageUrl = stream.readString(1, true);
		title = stream.readString(2, true);
		titleColor = stream.readString(3, true);
		titleBgColor = stream.readString(4, true);
		subTitleColor = stream.readString(5, true);
		subTitle = stream.readString(6, true);
		userImageUrl = stream.readString(7, false);
		// The cast is needed because the reader hands back the template's general struct type.
		action = (Action)stream.read(cache_action, 8, false);
	}

};
