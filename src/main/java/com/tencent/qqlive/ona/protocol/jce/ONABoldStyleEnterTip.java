/*
 * Holds a title, subtitle, image URL, Action and report fields as a JCE struct, written by writeTo
 * and restored by readFrom under tags 0 to 5 in the same order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

@SuppressWarnings({"serial", "UnusedDeclaration"})
public final class ONABoldStyleEnterTip extends JceStruct
{
	static Action cache_action;
	public String title = "";
	public String subTitle = "";
	public String imageUrl = "";
	public Action action = null;
	public String reportKey = "";
	public String reportParams = "";
	public ONABoldStyleEnterTip ()
	{
	}
	public ONABoldStyleEnterTip (String title, String subTitle, String imageUrl, Action action, String reportKey, String reportParams)
	{
		this.title = title;
		this.subTitle = subTitle;
		this.imageUrl = imageUrl;
		this.action = action;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}
	static
	{
		cache_action = new Action();
	}
	// Every field here is an object or a string, so each is written only when non-null and
	// readFrom treats all six tags as optional; an instance whose fields are all null writes
	// nothing.
	public void writeTo(JceOutputStream _os)
	{
		if(title!=null)
		{
			_os.write(title, 0);
		}
		if(subTitle!=null)
		{
			_os.write(subTitle, 1);
		}
		if(imageUrl!=null)
		{
			_os.write(imageUrl, 2);
		}
		if(action!=null)
		{
			_os.write(action, 3);
		}
		if(reportKey!=null)
		{
			_os.write(reportKey, 4);
		}
		if(reportParams!=null)
		{
			_os.write(reportParams, 5);
		}
	}
	public void readFrom(JceInputStream _is)
	{
		title = _is.readString(0, false);
		subTitle = _is.readString(1, false);
		imageUrl = _is.readString(2, false);
		// cache_action serves only as the template telling the stream to decode tag 3 as an
		// Action.
		action = (Action) _is.read(cache_action, 3, false);
		reportKey = _is.readString(4, false);
		reportParams = _is.readString(5, false);
	}
}
