/*
 * Encodes one page of self-video feed entries together with three report strings, a style code, a
 * total count and a group-page action. The fields map to JCE tags 0 to 6, and writeTo and readFrom
 * must keep the same tag for each field. Tag 0, the feed list, is the only required tag, so
 * readFrom fails when it is missing. On write, null strings and a null action are left out.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONASelfVideoFeedList extends JceStruct
{
	static ArrayList<ONASelfVideoFeed> cache_feedList;
	static Action cache_groupPageAction = new Action();

	public ArrayList<ONASelfVideoFeed> feedList = null;
	public String reportKey = "";
	public String reportParams = "";
	public String reportEventId = "";
	public int uiStyle = 0;
	public int totalNum = 0;
	public Action groupPageAction = null;

	public ONASelfVideoFeedList()
	{
	}

	public ONASelfVideoFeedList(ArrayList<ONASelfVideoFeed> feedList, String reportKey, String reportParams, String reportEventId, int uiStyle, int totalNum, Action groupPageAction)
	{
		this.feedList = feedList;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
		this.reportEventId = reportEventId;
		this.uiStyle = uiStyle;
		this.totalNum = totalNum;
		this.groupPageAction = groupPageAction;
	}

	public final void writeTo(JceOutputStream stream)
	{
		stream.write(this.feedList, 0);
		if (this.reportKey != null)
		{
			stream.write(this.reportKey, 1);
		}
		if (this.reportParams != null)
		{
			stream.write(this.reportParams, 2);
		}
		if (this.reportEventId != null)
		{
			stream.write(this.reportEventId, 3);
		}
		// The ints have no null state, so they are always written, even when they hold 0.
		stream.write(this.uiStyle, 4);
		stream.write(this.totalNum, 5);
		if (this.groupPageAction != null)
		{
			stream.write(this.groupPageAction, 6);
		}
	}

	static
	{
		// Each list element is decoded as an ONASelfVideoFeed through that class's own readFrom,
		// using this one-element prototype for its type.
		cache_feedList = new ArrayList<ONASelfVideoFeed>();
		cache_feedList.add(new ONASelfVideoFeed());
	}

	public final void readFrom(JceInputStream stream)
	{
		this.feedList = (ArrayList<ONASelfVideoFeed>)stream.read(cache_feedList, 0, true);
		this.reportKey = stream.readString(1, false);
		this.reportParams = stream.readString(2, false);
		this.reportEventId = stream.readString(3, false);
		// The current field value is passed as the default, so an absent tag 4 or 5 leaves the
		// value at 0 on a fresh object.
		this.uiStyle = stream.read(this.uiStyle, 4, false);
		this.totalNum = stream.read(this.totalNum, 5, false);
		this.groupPageAction = (Action)stream.read(cache_groupPageAction, 6, false);
	}
}
