/*
 * Key/value record with a required key and value string, an optional itemId and an optional list
 * of extra string values. readFrom and writeTo share tags 0 to 3, and writeTo drops itemId and
 * itemValues when they are null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class KVItem extends JceStruct
{
	/**
	 * Prototype list holding one empty string so the reader knows tag 3 is a list of strings; its
	 * element only marks the type.
	 */
	static ArrayList<String> cache_itemValues;

	public String itemKey;
	public String itemValue;
	public String itemId;
	public ArrayList<String> itemValues;

	public KVItem()
	{
		this.itemKey = "";
		this.itemValue = "";
		this.itemId = "";
		this.itemValues = null;
	}

	public KVItem(String itemKey, String itemValue, String itemId, ArrayList<String> itemValues)
	{
		this.itemKey = itemKey;
		this.itemValue = itemValue;
		this.itemId = itemId;
		this.itemValues = itemValues;
	}

	public void readFrom(JceInputStream inputStream)
	{
		this.itemKey = inputStream.readString(0, true);
		this.itemValue = inputStream.readString(1, true);
		this.itemId = inputStream.readString(2, false);
		this.itemValues = ((ArrayList)inputStream.read(cache_itemValues, 3, false));
	}

	public void writeTo(JceOutputStream outputStream)
	{
		outputStream.write(this.itemKey, 0);
		outputStream.write(this.itemValue, 1);
		if (this.itemId != null)
		{
			outputStream.write(this.itemId, 2);
		}
		if (this.itemValues != null)
		{
			outputStream.write(this.itemValues, 3);
		}
	}

	static
	{
		cache_itemValues = new ArrayList();
		cache_itemValues.add("");
	}
}
