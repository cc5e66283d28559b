/*
 * Links a languageId to an Action and an optional vid. Tags 0 and 1 are required on read and
 * always written, while tag 2 is written only when vid is non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LanguageSwitchInfo extends JceStruct
{
	/**
	 * Shared Action template built in the static block; the reader uses it to decode the required
	 * struct at tag 1.
	 */
	static Action cache_action;
	public String languageId;
	public Action action;
	public String vid;

	public LanguageSwitchInfo()
	{
		this.languageId = "";
		this.action = null;
		this.vid = "";
	}

	public LanguageSwitchInfo(String languageId, Action action, String vid)
	{
		this.languageId = languageId;
		this.action = action;
		this.vid = vid;
	}

	public void readFrom(JceInputStream inputStream)
	{
		this.languageId = inputStream.readString(0, true);
		this.action = ((Action)inputStream.read(cache_action, 1, true));
		this.vid = inputStream.readString(2, false);
	}

	public void writeTo(JceOutputStream outputStream)
	{
		outputStream.write(this.languageId, 0);
		outputStream.write(this.action, 1);
		if (this.vid != null)
		{
			outputStream.write(this.vid, 2);
		}
	}

	static
	{
		cache_action = new Action();
	}
}
