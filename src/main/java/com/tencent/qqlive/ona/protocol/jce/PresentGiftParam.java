/*
 * Holds four optional fields under tags 0 to 3: a key string, a nested ShareItem and two text
 * strings. writeTo omits any null field and readFrom returns null for any missing one, so any
 * subset of the four may be present on the wire.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PresentGiftParam extends JceStruct
{
	/**
	 * Struct template that readFrom uses to decode tag 1 into a ShareItem.
	 */
	static ShareItem cache_shareItem = new ShareItem();

	public String propsDataKey;
	public ShareItem shareItem;
	public String desc;
	public String unit;

	public PresentGiftParam()
	{
		this.propsDataKey = "";

		this.shareItem = null;
		this.desc = "";
		this.unit = "";
	}

	public PresentGiftParam(String propsDataKey, ShareItem shareItem, String desc, String unit)
	{
		this.propsDataKey = propsDataKey;
		this.shareItem = shareItem;
		this.desc = desc;
		this.unit = unit;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (propsDataKey != null)
			_os.write(this.propsDataKey, 0);
		if (shareItem != null)
			_os.write(shareItem, 1);
		if (desc != null)
			_os.write(this.desc, 2);
		if (unit != null)
			_os.write(this.unit, 3);
	}

	public void readFrom(JceInputStream _is)
	{
		this.propsDataKey = _is.readString(0, false);
		this.shareItem = ((ShareItem)_is.read(cache_shareItem, 1, false));
		this.desc = _is.readString(2, false);
		this.unit = _is.readString(3, false);
	}
}
