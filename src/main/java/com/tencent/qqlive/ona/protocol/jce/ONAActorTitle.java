/*
 * Describes a title row for an actor, stored at JCE tags 0 through 12: actor info, title texts, an
 * action with its tips and arrow settings, report fields, circle colors and text colors. Every tag
 * is optional on decode, so any subset may arrive. writeTo writes only the non-null references but
 * always writes the boolean and int fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAActorTitle extends JceStruct
{
	/**
	 * The three cache fields are decode templates. Two give the struct types for tags 0 and 4, and
	 * the list holding one empty string marks tag 8 as a list of strings.
	 */
	static ActorInfo cache_actorInfo;
	static Action cache_action;
	static ArrayList<String> cache_actorCircleColors;
	public ActorInfo actorInfo;
	public String title;
	public String subTitle;
	public String actionTips;
	public Action action;
	public boolean hasActionArrow;
	public String reportKey;
	public String reportParams;
	public ArrayList<String> actorCircleColors;
	public int actionArrowPosition;
	public String titleColor;
	public String actionArrowColor;
	public String reportEventId;
	
	static
	{
		cache_actorInfo = new ActorInfo();
		cache_action = new Action();
		cache_actorCircleColors = new ArrayList<String>();
		cache_actorCircleColors.add("");
	}
	
	public ONAActorTitle()
	{
		this.actorInfo = null;
		this.title = "";
		this.subTitle = "";
		this.actionTips = "";
		this.action = null;
		// hasActionArrow defaults to true, unlike the other fields, so a fresh instance that reads
		// a stream without tag 5 yields true.
		this.hasActionArrow = true;
		this.reportKey = "";
		this.reportParams = "";
		this.actorCircleColors = null;
		this.actionArrowPosition = 0;
		this.titleColor = "";
		this.actionArrowColor = "";
		this.reportEventId = "";
	}
	
	/**
	 * Arguments are stored as given, including the circle color list, so the caller's list is
	 * shared with this object.
	 */
	public ONAActorTitle(ActorInfo actorInfo, String title, String subTitle, String actionTips, Action action, boolean hasActionArrow, String reportKey, String reportParams, ArrayList<String> actorCircleColors, int actionArrowPosition, String titleColor, String actionArrowColor, String reportEventId)
	{
		this.actorInfo = null;
		this.title = "";
		this.subTitle = "";
		this.actionTips = "";
		this.action = null;
		this.hasActionArrow = true;
		this.reportKey = "";
		this.reportParams = "";
		this.actorCircleColors = null;
		this.actionArrowPosition = 0;
		this.titleColor = "";
		this.actionArrowColor = "";
		this.reportEventId = "";
		this.actorInfo = actorInfo;
		this.title = title;
		this.subTitle = subTitle;
		this.actionTips = actionTips;
		this.action = action;
		this.hasActionArrow = hasActionArrow;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
		this.actorCircleColors = actorCircleColors;
		this.actionArrowPosition = actionArrowPosition;
		this.titleColor = titleColor;
		this.actionArrowColor = actionArrowColor;
		this.reportEventId = reportEventId;
	}
	
	public void readFrom(JceInputStream jceinputstream)
	{
		// Each absent struct, list or string tag sets its field to null. For the strings, this
		// replaces the empty-string defaults set by the constructor.
		this.actorInfo = ((ActorInfo)jceinputstream.read(cache_actorInfo, 0, false));
		this.title = jceinputstream.readString(1, false);
		this.subTitle = jceinputstream.readString(2, false);
		this.actionTips = jceinputstream.readString(3, false);
		this.action = ((Action)jceinputstream.read(cache_action, 4, false));
		// Boolean and int reads pass the current value as the fallback, so an absent tag 5 or 9
		// leaves hasActionArrow or actionArrowPosition as it was.
		this.hasActionArrow = jceinputstream.read(this.hasActionArrow, 5, false);
		this.reportKey = jceinputstream.readString(6, false);
		this.reportParams = jceinputstream.readString(7, false);
		this.actorCircleColors = ((ArrayList<String>)jceinputstream.read(cache_actorCircleColors, 8, false));
		this.actionArrowPosition = jceinputstream.read(this.actionArrowPosition, 9, false);
		this.titleColor = jceinputstream.readString(10, false);
		this.actionArrowColor = jceinputstream.readString(11, false);
		this.reportEventId = jceinputstream.readString(12, false);
	}
	
	public void writeTo(JceOutputStream jceoutputstream)
	{
		if (this.actorInfo != null)
		{
			jceoutputstream.write(this.actorInfo, 0);
		}
		if (this.title != null)
		{
			jceoutputstream.write(this.title, 1);
		}
		if (this.subTitle != null)
		{
			jceoutputstream.write(this.subTitle, 2);
		}
		if (this.actionTips != null)
		{
			jceoutputstream.write(this.actionTips, 3);
		}
		if (this.action != null)
		{
			jceoutputstream.write(this.action, 4);
		}
		// The boolean is written every time, so a round trip always carries tag 5, even when it
		// holds the default true.
		jceoutputstream.write(this.hasActionArrow, 5);
		if (this.reportKey != null)
		{
			jceoutputstream.write(this.reportKey, 6);
		}
		if (this.reportParams != null)
		{
			jceoutputstream.write(this.reportParams, 7);
		}
		if (this.actorCircleColors != null)
		{
			jceoutputstream.write(this.actorCircleColors, 8);
		}
		// actionArrowPosition is likewise always written, even when it is 0.
		jceoutputstream.write(this.actionArrowPosition, 9);
		if (this.titleColor != null)
		{
			jceoutputstream.write(this.titleColor, 10);
		}
		if (this.actionArrowColor != null)
		{
			jceoutputstream.write(this.actionArrowColor, 11);
		}
		if (this.reportEventId != null)
		{
			jceoutputstream.write(this.reportEventId, 12);
		}
	}
}
