/*
 * Holds a list of WillReleasePoster items plus two reporting strings as a JCE struct under tags 0
 * to 2, with the list required and always written and the strings optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAWillReleaseHorizontal extends JceStruct
{
	static ArrayList<WillReleasePoster> cache_willReleasePosterList;
	
	public ArrayList<WillReleasePoster> willReleasePosterList = null;
	public String reportParams = "";
	public String reportKey = "";
	
	public ONAWillReleaseHorizontal()
	{
	}
	
	/**
	 * Stores the caller's list reference as is, so later changes to that list show up here and in
	 * any later writeTo.
	 */
	public ONAWillReleaseHorizontal(ArrayList<WillReleasePoster> willReleasePosterList, String reportParams, String reportKey)
	{
		this.willReleasePosterList = willReleasePosterList;
		this.reportParams = reportParams;
		this.reportKey = reportKey;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(willReleasePosterList, 0);
		if ( reportParams != null )
			_os.write(reportParams, 1);
		if ( reportKey != null )
			_os.write(reportKey, 2);
	}
	
	public void readFrom(JceInputStream _is)
	{
		willReleasePosterList = (ArrayList<WillReleasePoster>)_is.read(cache_willReleasePosterList, 0, true);
		reportParams = _is.readString(1, false);
		reportKey = _is.readString(2, false);
	}
	
	static 
	{
		// One sample poster tells the decoder the list's element type.
		cache_willReleasePosterList = new ArrayList<WillReleasePoster>();
		WillReleasePoster poster = new WillReleasePoster();
		cache_willReleasePosterList.add(poster);
	}
}
