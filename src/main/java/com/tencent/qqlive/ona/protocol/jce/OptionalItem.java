/*
 * Three-string JCE struct with showText, contentText and dataKey under tags 0, 1 and 2, all
 * written unconditionally and all required when read back.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OptionalItem extends JceStruct
{

	public String showText = "";
	public String contentText = "";
	public String dataKey = "";

	public OptionalItem()
	{
	}

	public OptionalItem(String _showText, String _contentText, String _dataKey)
	{
		this.showText = _showText;
		this.contentText = _contentText;
		this.dataKey = _dataKey;
	}

	@Override
	public void writeTo(JceOutputStream oos)
	{
		oos.write(this.showText, 0);
		oos.write(this.contentText, 1);
		oos.write(this.dataKey, 2);

	}

	@Override
	public void readFrom(JceInputStream ois)
	{
		// Reads follow the same tag numbers as writeTo; renumbering one side alone breaks
		// round-tripping.
		this.showText = ois.readString(0, true);

		this.contentText = ois.readString(1, true);

		this.dataKey = ois.readString(2, true);

	}

}
