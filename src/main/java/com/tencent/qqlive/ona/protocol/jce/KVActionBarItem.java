/*
 * Pairs a string key with an ActionBarInfo value; both are required tags 0 and 1 on read and are
 * always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class KVActionBarItem extends JceStruct
{
	/**
	 * Shared ActionBarInfo template that tells the reader which struct type to decode for tag 1;
	 * it is created once in the static block.
	 */
	static ActionBarInfo cache_itemValue;
	public String itemKey;
	public ActionBarInfo itemValue;

	public KVActionBarItem()
	{
		this.itemKey = "";
		this.itemValue = null;
	}

	public KVActionBarItem(String itemKey, ActionBarInfo itemValue)
	{
		this.itemKey = itemKey;
		this.itemValue = itemValue;
	}

	public void readFrom(JceInputStream inputStream)
	{
		this.itemKey = inputStream.readString(0, true);
		this.itemValue = ((ActionBarInfo)inputStream.read(cache_itemValue, 1, true));
	}

	public void writeTo(JceOutputStream outputStream)
	{
		outputStream.write(this.itemKey, 0);
		outputStream.write(this.itemValue, 1);
	}

	static
	{
		cache_itemValue = new ActionBarInfo();
	}
}
