/*
 * One grid cell holding label text, an optional action, an icon URL and two reporting strings.
 * These are written and read as JCE tags 0 to 4.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GridItem extends JceStruct
{
	/**
	 * Template telling the reader that tag 1 decodes as an Action.
	 */
	static Action cache_action = new Action();
	
	public String text = "";
	public Action action = null;
	public String iconUrl = "";
	public String reportKey = "";			
	public String reportParams = "";

	public GridItem()
	{
	}
	
	
	public GridItem(String text, Action action, String iconUrl, String reportKey, String reportParams) {
		super();
		this.text = text;
		this.action = action;
		this.iconUrl = iconUrl;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}


	public void writeTo(JceOutputStream _os)
	{
		// Only text is written unconditionally. readFrom requires tag 0 and reads tags 1 to 4 as
		// optional.
		_os.write(this.text, 0);
		if (null != this.action)
		{
			_os.write(this.action, 1);
		}
		// A null field omits its tag instead of encoding it, which matches the optional reads of
		// tags 2 to 4.
		if (null != this.iconUrl)
		{
			_os.write(this.iconUrl, 2);
		}

		if (null != this.reportKey)
		{
			_os.write(this.reportKey, 3);
		}
		if (null != this.reportParams) {
			_os.write(this.reportParams, 4);
		}
	}

	public void readFrom(JceInputStream _is)
	{

		this.text = _is.readString(0, true);

		this.action = (Action) _is.read(cache_action, 1, false);

		this.iconUrl = _is.readString(2, false);

		this.reportKey = _is.readString(3, false);

		this.reportParams =  _is.readString(4, false);
	}
}
