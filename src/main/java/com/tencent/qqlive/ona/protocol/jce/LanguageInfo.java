/*
 * Language entry: a required id at tag 0 and an optional name at tag 1, which writeTo skips when
 * it is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LanguageInfo extends JceStruct
{
	public String id;
	public String name;

	public LanguageInfo()
	{
		this.id = "";
		this.name = "";
	}

	public LanguageInfo(String id, String name)
	{
		this.id = id;
		this.name = name;
	}

	public void readFrom(JceInputStream inputStream)
	{
		this.id = inputStream.readString(0, true);
		this.name = inputStream.readString(1, false);
	}

	public void writeTo(JceOutputStream outputStream)
	{
		outputStream.write(this.id, 0);
		if (this.name != null)
		{
			outputStream.write(this.name, 1);
		}
	}
}
