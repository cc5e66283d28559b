/*
 * Holds a current data key, weekly show lists, current posters, reporting strings and a UI style
 * as a JCE struct under tags 0 to 5. The key string at tag 0 is required and always written; the
 * lists and report strings are written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAWeeklyShowPoster extends JceStruct
{
	static ArrayList<TVShowWeeklyList> cache_tvshowList;
	static ArrayList<AttentPoster> cache_currentPosterList;
	
	public String currentDataKey = "";
	public ArrayList<TVShowWeeklyList> tvshowList = null;
	public ArrayList<AttentPoster> currentPosterList = null;
	public String reportParams = "";
	public String reportKey = "";
	public int uiStyle = 0;
	
	public ONAWeeklyShowPoster()
	{
	}
	
	public ONAWeeklyShowPoster(String currentDataKey, ArrayList<TVShowWeeklyList> tvshowList, ArrayList<AttentPoster> currentPosterList, String reportParams, String reportKey, int uiStyle) {
		this.currentDataKey = currentDataKey;
		this.tvshowList = tvshowList;
		this.currentPosterList = currentPosterList;
		this.reportParams = reportParams;
		this.reportKey = reportKey;
		this.uiStyle = uiStyle;
	}
	
	public void writeTo(JceOutputStream _os)
	{
		// No null check here because readFrom requires tag 0, so currentDataKey should be set
		// before writing.
		_os.write(currentDataKey, 0);
		if ( tvshowList != null )
			_os.write(tvshowList, 1);
		if ( currentPosterList != null )
			_os.write(currentPosterList, 2);
		if ( reportParams != null )
			_os.write(reportParams, 3);
		if ( reportKey != null )
			_os.write(reportKey, 4);
		_os.write(uiStyle, 5);
	}
	
	public void readFrom(JceInputStream _is)
	{
		currentDataKey = _is.readString(0, true);
		tvshowList = (ArrayList<TVShowWeeklyList>)_is.read(cache_tvshowList, 1, false);
		currentPosterList = (ArrayList<AttentPoster>)_is.read(cache_currentPosterList, 2, false);
		reportParams = _is.readString(3, false);
		reportKey = _is.readString(4, false);
		// Passing the current uiStyle as the default keeps 0 on a fresh object when tag 5 is
		// absent.
		uiStyle = _is.read(uiStyle, 5, false);
	}
	
	/**
	 * Each list sample gets one element so the decoder knows to build TVShowWeeklyList and
	 * AttentPoster items.
	 */
	static 
	{
		cache_tvshowList = new ArrayList<TVShowWeeklyList>();
		TVShowWeeklyList list = new TVShowWeeklyList();
		cache_tvshowList.add(list);
		cache_currentPosterList = new ArrayList<AttentPoster>();
		AttentPoster poster = new AttentPoster();
		cache_currentPosterList.add(poster);
	}
}
