/*
 * Describes a poster with intro text, an action, a user list, text lines and reporting strings as
 * a JCE struct. Tags run 1 to 7 with no tag 0; poster at tag 1 is required and always written,
 * while the rest are optional and left out when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAWeiboPoster extends JceStruct
{
	static Poster cache_poster;
	static Action cache_action;
	static ArrayList<ActorInfo> cache_userList;
	static ArrayList<String> cache_lines;
	
	public Poster poster = null;
	public String intro = "";
	public Action action = null;
	public ArrayList<ActorInfo> userList = null;
	public ArrayList<String> lines = null;
	public String reportKey = "";
	public String reportParams = "";
	
	public ONAWeiboPoster()
	{
	}
	
	public ONAWeiboPoster(Poster poster, String intro, Action action, ArrayList<ActorInfo> userList, ArrayList<String> lines, String reportKey, String reportParams)
	{
		this.poster = poster;
		this.intro = intro;
		this.action = action;
		this.userList = userList;
		this.lines = lines;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Written without a null check to match the required read of tag 1.
		_os.write(poster, 1);
		if ( intro != null )
			_os.write(intro, 2);
		if ( action != null )
			_os.write(action, 3);
		if ( userList != null )
			_os.write(userList, 4);
		if ( lines != null )
			_os.write(lines, 5);
		if ( reportKey != null )
			_os.write(reportKey, 6);
		if ( reportParams != null )
			_os.write(reportParams, 7);
	}
	
	public void readFrom(JceInputStream _is)
	{
		poster = (Poster)_is.read(cache_poster, 1, true);
		intro = _is.readString(2, false);
		action = (Action)_is.read(cache_action, 3, false);
		userList = (ArrayList<ActorInfo>)_is.read(cache_userList, 4, false);
		// The cache_lines sample makes the decoder read a list of strings.
		lines = (ArrayList<String>)_is.read(cache_lines, 5, false);
		reportKey = _is.readString(6, false);
		reportParams = _is.readString(7, false);
	}
	
	/**
	 * cache_userList and cache_lines each hold one sample element, an ActorInfo and a String,
	 * which fix the element types for decoding.
	 */
	static 
	{
		cache_poster = new Poster();
		cache_action = new Action();
		cache_userList = new ArrayList<ActorInfo>();
		ActorInfo info = new ActorInfo();
		cache_userList.add(info);
		cache_lines = new ArrayList<String>();
		cache_lines.add("");
	}
}
