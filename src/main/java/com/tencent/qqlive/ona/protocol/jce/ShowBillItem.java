/*
 * Struct for one item with an id, a start time, an end time and a title, at Jce tags 0 to 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ShowBillItem extends JceStruct
{
	public int id;
	public long startTime;
	public long endTime;
	public String title;
	public ShowBillItem()
	{
		this.id = 0;
		this.startTime = 0;
		this.endTime = 0;
		this.title = "";
	}
	public ShowBillItem(int id, long startTime, long endTime, String title)
	{
		this.id = 0;
		this.startTime = 0;
		this.endTime = 0;
		this.title = "";
		this.id = id;
		this.startTime = startTime;
		this.endTime = endTime;
		this.title = title;
	}
	public void writeTo(JceOutputStream _os)
	{
		// Every field is written unconditionally and readFrom requires all four tags, so title
		// must not be null when writing, and an item missing any tag fails to decode.
		_os.write(this.id, 0);
		_os.write(this.startTime, 1);
		_os.write(this.endTime, 2);
		_os.write(this.title, 3);
	}
	public void readFrom(JceInputStream _is)
	{
		this.id = _is.read(this.id, 0, true);
		this.startTime = _is.read(this.startTime, 1, true);
		this.endTime = _is.read(this.endTime, 2, true);
		this.title = _is.readString(3, true);
	}
}
