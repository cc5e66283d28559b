/*
 * Price-list item with a product ID, count, description and float price at tags 0 to 3, all
 * written without null checks and all read as required. DiamondConsumeItem in this package uses
 * the same four tags and adds an optional tag 4.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 钻石价目表单项。
 */
public final class DiamondComsumeItem extends JceStruct
{
	public String iapProductID = "";
	public int count = 0;
	public String Description = "";
	public float price = 0;

	public DiamondComsumeItem()
	{
	}

	public DiamondComsumeItem(String iapProductID, int count, String Description, float price)
	{
		this.iapProductID = iapProductID;
		this.count = count;
		this.Description = Description;
		this.price = price;
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(iapProductID, 0);
		stream.write(count, 1);
		stream.write(Description, 2);
		stream.write(price, 3);
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		iapProductID = stream.readString(0, true);
		count = stream.read(count, 1, true);
		Description = stream.readString(2, true);
		// price is passed in as the float type hint for tag 3.
		price = stream.read(price, 3, true);
	}
}
