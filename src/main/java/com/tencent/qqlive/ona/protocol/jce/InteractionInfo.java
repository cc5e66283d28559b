/*
 * Holds an interaction item made of five strings (type, id, title, desc, pic), an Action, an int
 * transValue and feedBorderColor. Every tag is optional on read; readFrom uses tags 0 to 5, 7 and
 * 8, and writeTo emits those same tags, skipping any null field. Neither method uses tag 6.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class InteractionInfo extends JceStruct
{
	/**
	 * Template Action built once in the static block; the reader uses it to decode the struct at
	 * tag 5.
	 */
	static Action cache_action;
	public String type;
	public String id;
	public String title;
	public String desc;
	public String pic;
	public Action action;
	public int transValue;
	public String feedBorderColor;

	public InteractionInfo()
	{
		this.type = "";
		this.id = "";
		this.title = "";
		this.desc = "";
		this.pic = "";
		this.action = null;
		this.transValue = 0;
		this.feedBorderColor = "";
	}

	public InteractionInfo(String type, String id, String title, String desc, String pic, Action action, int transValue, String feedBorderColor)
	{
		this.type = type;
		this.id = id;
		this.title = title;
		this.desc = desc;
		this.pic = pic;
		this.action = action;
		this.transValue = transValue;
		this.feedBorderColor = feedBorderColor;
	}

	public void readFrom(JceInputStream inputStream)
	{
		this.type = inputStream.readString(0, false);
		this.id = inputStream.readString(1, false);
		this.title = inputStream.readString(2, false);
		this.desc = inputStream.readString(3, false);
		this.pic = inputStream.readString(4, false);
		this.action = ((Action)inputStream.read(cache_action, 5, false));
		// transValue comes from tag 7, right after action at tag 5; if the tag is missing, the
		// field keeps its current value.
		this.transValue = inputStream.read(this.transValue, 7, false);
		this.feedBorderColor = inputStream.readString(8, false);
	}

	public void writeTo(JceOutputStream outputStream)
	{
		if (this.type != null)
		{
			outputStream.write(this.type, 0);
		}
		if (this.id != null)
		{
			outputStream.write(this.id, 1);
		}
		if (this.title != null)
		{
			outputStream.write(this.title, 2);
		}
		if (this.desc != null)
		{
			outputStream.write(this.desc, 3);
		}
		if (this.pic != null)
		{
			outputStream.write(this.pic, 4);
		}
		if (this.action != null)
		{
			outputStream.write(this.action, 5);
		}
		// Written without a null check because an int cannot be null.
		outputStream.write(this.transValue, 7);
		if (this.feedBorderColor != null)
		{
			outputStream.write(this.feedBorderColor, 8);
		}
	}

	static
	{
		cache_action = new Action();
	}
}
