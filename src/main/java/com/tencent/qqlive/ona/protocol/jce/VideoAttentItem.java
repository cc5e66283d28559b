/*
 * Describes one attent entry (a key, a Poster, a state byte, content ids, a timestamp, display
 * strings and optional calendar data) and serializes it with JCE tags. writeTo and readFrom must
 * use matching tags. clickedTitle sits on tag 12 while tags 10 and 11 are left unused, so a tag
 * number cannot be inferred from a field's position.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoAttentItem extends JceStruct
{
	/**
	 * Prototype instances handed to readFrom so the reader knows which struct type to build for
	 * tags 1 and 9. They act only as type templates and are shared by every instance.
	 */
	static Poster cache_poster = new Poster();
	static CalendarItem cache_calendarItem = new CalendarItem();

	public String attentKey = "";

	public Poster poster = null;

	public byte attentState = 0;

	public String lid = "";

	public String cid = "";

	public String vid = "";

	public long updatetime = 0;

	public String shortTitle = "";

	public String attentFrom = "";

	public CalendarItem calendarItem = null;

	public String clickedTitle = "";

	public VideoAttentItem()
	{
	}

	public VideoAttentItem(String attentKey, Poster poster, byte attentState, String lid, String cid, String vid, long updatetime, String shortTitle,
			String attentFrom, CalendarItem calendarItem, String clickedTitle)
	{
		this.attentKey = attentKey;
		this.poster = poster;
		this.attentState = attentState;
		this.lid = lid;
		this.cid = cid;
		this.vid = vid;
		this.updatetime = updatetime;
		this.shortTitle = shortTitle;
		this.attentFrom = attentFrom;
		this.calendarItem = calendarItem;
		this.clickedTitle = clickedTitle;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		// attentKey, poster and attentState are written without null checks because readFrom
		// requires tags 0 to 2; everything after tag 2 is optional and skipped when null.
		_os.write(attentKey, 0);
		_os.write(poster, 1);
		_os.write(attentState, 2);
		if (null != lid)
		{
			_os.write(lid, 3);
		}
		if (null != cid)
		{
			_os.write(cid, 4);
		}
		if (null != vid)
		{
			_os.write(vid, 5);
		}
		_os.write(updatetime, 6);
		if (null != shortTitle)
		{
			_os.write(shortTitle, 7);
		}
		if (null != attentFrom)
		{
			_os.write(attentFrom, 8);
		}
		if (null != calendarItem)
		{
			_os.write(calendarItem, 9);
		}
		if (null != clickedTitle)
		{
			_os.write(clickedTitle, 12);
		}
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		// Tags 0 to 2 are read as required, matching the unconditional writes above; tags 3 onward
		// may be missing from the stream.
		this.attentKey = _is.readString(0, true);
		this.poster = (Poster) _is.read(cache_poster, 1, true);
		this.attentState = _is.read(attentState, 2, true);
		this.lid = _is.readString(3, false);
		this.cid = _is.readString(4, false);
		this.vid = _is.readString(5, false);
		this.updatetime = _is.read(updatetime, 6, false);
		this.shortTitle = _is.readString(7, false);
		this.attentFrom = _is.readString(8, false);
		this.calendarItem = (CalendarItem) _is.read(cache_calendarItem, 9, false);
		// clickedTitle is read from tag 12, the same tag writeTo uses, not from the next free
		// number 10.
		this.clickedTitle = _is.readString(12, false);
	}
}
