/*
 * Encodes a sports schedule card with a top icon and title, a button icon and title, two text
 * lines and an optional action. The six strings map to JCE tags 0 to 5, are always written and are
 * required on read. The action at tag 6 is written only when non-null and is read as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONASportSchedule extends JceStruct
{
	static Action cache_action;
	public String topIcon = "";
	public String topTitle = "";
	public String btnIcon = "";
	public String btnTitle = "";
	public String firstLine = "";
	public String secondLine = "";
	public Action action = null;

	public ONASportSchedule()
	{
	}

	public ONASportSchedule(String topIcon, String topTitle, String btnIcon, String btnTitle, String firstLine, String secondLine, Action action)
	{
		this.topIcon = topIcon;
		this.topTitle = topTitle;
		this.btnIcon = btnIcon;
		this.btnTitle = btnTitle;
		this.firstLine = firstLine;
		this.secondLine = secondLine;
		this.action = action;
	}

	public final void writeTo(JceOutputStream stream)
	{
		// These writes have no null checks, in line with readFrom treating tags 0 to 5 as required
		// strings.
		stream.write(this.topIcon, 0);
		stream.write(this.topTitle, 1);
		stream.write(this.btnIcon, 2);
		stream.write(this.btnTitle, 3);
		stream.write(this.firstLine, 4);
		stream.write(this.secondLine, 5);
		if (this.action != null)
		{
			stream.write(this.action, 6);
		}
	}

	public final void readFrom(JceInputStream stream)
	{
		this.topIcon = stream.readString(0, true);
		this.topTitle = stream.readString(1, true);
		this.btnIcon = stream.readString(2, true);
		this.btnTitle = stream.readString(3, true);
		this.firstLine = stream.readString(4, true);
		this.secondLine = stream.readString(5, true);
		// The action prototype is created on the first readFrom call rather than in a static
		// initializer, and later reads reuse that instance.
		if (cache_action == null)
		{
			cache_action = new Action();
		}
		this.action = (Action)stream.read(cache_action, 6, false);
	}
}
