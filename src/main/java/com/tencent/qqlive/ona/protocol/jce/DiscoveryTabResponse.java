/*
 * Tab list reply with a required error code at tag 0 and an optional list of DiscoveryTabItem at
 * tag 1, which is skipped on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

//发现页TAB回包
public final class DiscoveryTabResponse extends JceStruct
{
	//错误码
	public int errCode = 0;
	//tab的列表
	public ArrayList<DiscoveryTabItem> itemList = null;

	public DiscoveryTabResponse()
	{
	}

	public DiscoveryTabResponse(int errCode, ArrayList<DiscoveryTabItem> itemList)
	{
		this.errCode = errCode;
		this.itemList = itemList;
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(errCode, 0);
		if (null != itemList)
		{
			stream.write(itemList, 1);
		}
	}

	/**
	 * Holds one default DiscoveryTabItem so that the reader knows the element type of tag 1. It is
	 * built once and shared.
	 */
	static ArrayList<DiscoveryTabItem> cache_itemList = new ArrayList<DiscoveryTabItem>();
	static
	{
		DiscoveryTabItem vType_0 = new DiscoveryTabItem();
		cache_itemList.add(vType_0);
	}

	public void readFrom(JceInputStream stream)
	{
		errCode = stream.read(errCode, 0, true);
		itemList = (ArrayList<DiscoveryTabItem>)stream.read(cache_itemList, 1, false);
	}

};
