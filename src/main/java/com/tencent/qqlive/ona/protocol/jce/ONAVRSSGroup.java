/*
 * Groups a list of ONAVRSSFeed entries with a title, subtitle, mark labels, a title Action and
 * reporting strings, and serializes them with JCE. Only the feed list at tag 0 is required:
 * writeTo always writes it and readFrom demands it. Tags 1 to 6 are skipped when null and read as
 * optional. Each nested ONAVRSSFeed decodes through its own readFrom, so its required tags must
 * also be present.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAVRSSGroup extends JceStruct
{
	static ArrayList<ONAVRSSFeed> cache_rssFeeds = new ArrayList<ONAVRSSFeed>();
	static ArrayList<MarkLabel> cache_markLabelList;
	static Action cache_titleAction;
	/**
	 * Builds the decoding templates: a one-element list for each list field so the stream knows
	 * the element type, and a bare Action for tag 4.
	 */
	static
	{
		ONAVRSSFeed _elem0 = new ONAVRSSFeed();
		cache_rssFeeds.add(_elem0);
		cache_markLabelList = new ArrayList<MarkLabel>();
		MarkLabel _elem1 = new MarkLabel();
		cache_markLabelList.add(_elem1);
		cache_titleAction = new Action();
	}
	public ONAVRSSGroup()
	{
		rssFeeds = null;
		groupTitle = "";
		reportParams = "";
		markLabelList = null;
		titleAction = null;
		subTitle = "";
		reportKey = "";
	}
	public ONAVRSSGroup(ArrayList<ONAVRSSFeed> rssFeeds, String groupTitle, String reportParams, ArrayList<MarkLabel> markLabelList, Action titleAction, String subTitle, String reportKey)
	{
		this.rssFeeds = rssFeeds;
		this.groupTitle = groupTitle;
		this.reportParams = reportParams;
		this.markLabelList = markLabelList;
		this.titleAction = titleAction;
		this.subTitle = subTitle;
		this.reportKey = reportKey;
	}
	public void writeTo(JceOutputStream _os)
	{
		_os.write(rssFeeds, 0);
		if (null != groupTitle)
		{
			_os.write(groupTitle, 1);
		}
		if (null != reportParams)
		{
			_os.write(reportParams, 2);
		}
		if (null != markLabelList)
		{
			_os.write(markLabelList, 3);
		}
		if (null != titleAction)
		{
			_os.write(titleAction, 4);
		}
		if (null != subTitle)
		{
			_os.write(subTitle, 5);
		}
		if (null != reportKey)
		{
			_os.write(reportKey, 6);
		}
	}
	public void readFrom(JceInputStream _is)
	{
		// A missing tag 0 aborts the whole read here, before any of the optional fields are looked
		// at.
		rssFeeds = (ArrayList<ONAVRSSFeed>)_is.read(cache_rssFeeds, 0, true);
		groupTitle = _is.readString(1, false);
		reportParams = _is.readString(2, false);
		markLabelList = (ArrayList<MarkLabel>)_is.read(cache_markLabelList, 3, false);
		titleAction = (Action)_is.read(cache_titleAction, 4, false);
		subTitle = _is.readString(5, false);
		reportKey = _is.readString(6, false);
	}
	public ArrayList<ONAVRSSFeed> rssFeeds;
	public String groupTitle;
	public String reportParams;
	public ArrayList<MarkLabel> markLabelList;
	public Action titleAction;
	public String subTitle;
	public String reportKey;
}
