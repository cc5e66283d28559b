/*
 * Describes a divider line with a color, spacing, style codes, an optional title and its position,
 * a location, bottom padding and a nested style object. Every JCE tag from 0 to 7 is optional on
 * read. writeTo skips null strings and a null style object but always writes the numeric fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONASplitLine extends JceStruct
{
	static ONAViewCSS cache_onaCSS = new ONAViewCSS();
	public String color = "";
	/**
	 * Declared as a byte, so the byte overloads of write and read handle it and its range is -128
	 * to 127.
	 */
	public byte aroundSpace = 0;
	public int uiType = 0;
	public String title = "";
	public int titlePosition = 0;
	public int location = 0;
	public int bottomPadding = 0;
	public ONAViewCSS onaCSS = null;

	public ONASplitLine()
	{
	}

	public ONASplitLine(String color, byte aroundSpace, int uiType, String title, int titlePosition, int location, int bottomPadding, ONAViewCSS onaCSS)
	{
		this.color = color;
		this.aroundSpace = aroundSpace;
		this.uiType = uiType;
		this.title = title;
		this.titlePosition = titlePosition;
		this.location = location;
		this.bottomPadding = bottomPadding;
		this.onaCSS = onaCSS;
	}

	public final void writeTo(JceOutputStream stream)
	{
		if (this.color != null)
		{
			stream.write(this.color, 0);
		}
		stream.write(this.aroundSpace, 1);
		stream.write(this.uiType, 2);
		if (this.title != null)
		{
			stream.write(this.title, 3);
		}
		stream.write(this.titlePosition, 4);
		stream.write(this.location, 5);
		stream.write(this.bottomPadding, 6);
		if (this.onaCSS != null)
		{
			stream.write(this.onaCSS, 7);
		}
	}

	public final void readFrom(JceInputStream stream)
	{
		// None of these reads is required, so even an empty message decodes, and the numeric
		// fields keep their current values through the defaults passed to read.
		this.color = stream.readString(0, false);
		this.aroundSpace = stream.read(this.aroundSpace, 1, false);
		this.uiType = stream.read(this.uiType, 2, false);
		this.title = stream.readString(3, false);
		this.titlePosition = stream.read(this.titlePosition, 4, false);
		this.location = stream.read(this.location, 5, false);
		this.bottomPadding = stream.read(this.bottomPadding, 6, false);
		this.onaCSS = (ONAViewCSS)stream.read(cache_onaCSS, 7, false);
	}
}
