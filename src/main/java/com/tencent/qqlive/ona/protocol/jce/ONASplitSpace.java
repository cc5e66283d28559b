/*
 * Describes a blank spacer with a color string at JCE tag 0 and an int height at tag 1. Both tags
 * are optional on read, and height is always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONASplitSpace extends JceStruct
{
	public String color = "";
	public int height = 0;

	public ONASplitSpace()
	{
	}

	public ONASplitSpace(String color, int height)
	{
		this.color = color;
		this.height = height;
	}

	public final void writeTo(JceOutputStream stream)
	{
		if (this.color != null)
		{
			stream.write(this.color, 0);
		}
		stream.write(this.height, 1);
	}

	public final void readFrom(JceInputStream stream)
	{
		this.color = stream.readString(0, false);
		this.height = stream.read(this.height, 1, false);
	}
}
