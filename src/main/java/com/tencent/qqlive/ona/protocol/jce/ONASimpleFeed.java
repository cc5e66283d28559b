/*
 * Encodes a simple feed card with a title, a list of icon image URL strings, an action and report
 * strings. The title at tag 0 is always written and required on read. The URL list, the action and
 * the report strings at tags 1 to 4 are written only when non-null and read as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONASimpleFeed extends JceStruct
{
	static ArrayList<String> cache_iconImgUrls;
	static Action cache_action = new Action();
	public String title = "";
	public ArrayList<String> iconImgUrls = null;
	public Action action = null;
	public String reportKey = "";
	public String reportParams = "";

	public ONASimpleFeed()
	{
	}

	public ONASimpleFeed(String title, ArrayList<String> iconImgUrls, Action action, String reportKey, String reportParams)
	{
		this.title = title;
		this.iconImgUrls = iconImgUrls;
		this.action = action;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}

	public final void writeTo(JceOutputStream stream)
	{
		stream.write(this.title, 0);
		if (this.iconImgUrls != null)
		{
			stream.write(this.iconImgUrls, 1);
		}
		if (this.action != null)
		{
			stream.write(this.action, 2);
		}
		if (this.reportKey != null)
		{
			stream.write(this.reportKey, 3);
		}
		if (this.reportParams != null)
		{
			stream.write(this.reportParams, 4);
		}
	}

	static
	{
		cache_iconImgUrls = new ArrayList<String>();
		// A list of strings still needs a one-element prototype so the reader decodes tag 1 as a
		// list of strings. The empty string here only marks the element type.
		cache_iconImgUrls.add("");
	}

	public final void readFrom(JceInputStream stream)
	{
		// The title is required, so a message without tag 0 fails at this first step and the later
		// fields are not read.
		this.title = stream.readString(0, true);
		this.iconImgUrls = (ArrayList<String>)stream.read(cache_iconImgUrls, 1, false);
		this.action = (Action)stream.read(cache_action, 2, false);
		this.reportKey = stream.readString(3, false);
		this.reportParams = stream.readString(4, false);
	}
}
