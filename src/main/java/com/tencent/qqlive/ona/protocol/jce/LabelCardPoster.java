/*
 * Poster entry with an image URL, a title, two report strings and an Action under tags 0 to 4.
 * Every field is optional on read, and writeTo writes only the non-null ones, so a
 * default-constructed poster encodes four empty strings and no action.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LabelCardPoster extends JceStruct
{
	/**
	 * Template Action, created once in the static block, that tells the reader which struct to
	 * decode for tag 4.
	 */
	static Action cache_action;
	public String imageUrl;
	public String title;
	public String reportKey;
	public String reportParams;
	public Action action;

	public LabelCardPoster()
	{
		this.imageUrl = "";
		this.title = "";
		this.reportKey = "";
		this.reportParams = "";
		this.action = null;
	}

	public LabelCardPoster(String imageUrl, String title, String reportKey, String reportParams, Action action)
	{
		this.imageUrl = imageUrl;
		this.title = title;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
		this.action = action;
	}

	public void readFrom(JceInputStream inputStream)
	{
		this.imageUrl = inputStream.readString(0, false);
		this.title = inputStream.readString(1, false);
		this.reportKey = inputStream.readString(2, false);
		this.reportParams = inputStream.readString(3, false);
		this.action = ((Action)inputStream.read(cache_action, 4, false));
	}

	public void writeTo(JceOutputStream outputStream)
	{
		if (this.imageUrl != null)
		{
			outputStream.write(this.imageUrl, 0);
		}
		if (this.title != null)
		{
			outputStream.write(this.title, 1);
		}
		if (this.reportKey != null)
		{
			outputStream.write(this.reportKey, 2);
		}
		if (this.reportParams != null)
		{
			outputStream.write(this.reportParams, 3);
		}
		if (this.action != null)
		{
			outputStream.write(this.action, 4);
		}
	}

	static
	{
		cache_action = new Action();
	}
}
