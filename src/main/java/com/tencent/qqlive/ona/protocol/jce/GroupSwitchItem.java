/*
 * Pairs an IconTagText with a list of TempletLine rows, encoded as two JCE tags. readFrom fails if
 * either tag is absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GroupSwitchItem extends JceStruct
{
	static IconTagText cache_tagInfo = new IconTagText();
	static ArrayList<TempletLine> cache_uiData;

	/**
	 * The list holds one empty TempletLine so the reader can find the element type for tag 1.
	 */
	static
	{
		cache_uiData = new ArrayList<TempletLine>();
		TempletLine initVar = new TempletLine();
		cache_uiData.add(initVar);
	}

	public IconTagText tagInfo = null;
	public ArrayList<TempletLine> uiData = null;

	public GroupSwitchItem()
	{
	}

	public GroupSwitchItem(IconTagText tagInfo, ArrayList<TempletLine> uiData)
	{
		this.tagInfo = tagInfo;
		this.uiData = uiData;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Both fields are written with no null check, and readFrom requires both tags.
		_os.write(this.tagInfo, 0);
		_os.write(this.uiData, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		this.tagInfo = (IconTagText) _is.read(cache_tagInfo, 0, true);
		this.uiData = (ArrayList<TempletLine>) _is.read(cache_uiData, 1, true);
	}
}
