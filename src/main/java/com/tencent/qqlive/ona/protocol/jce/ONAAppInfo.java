/*
 * Pairs an AppInfo and a Poster with an optional Action as a JCE struct, serialised under tags 0,
 * 1 and 2, with the static cache_ objects serving as decode templates.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

@SuppressWarnings({"serial", "UnusedDeclaration"})
public final class ONAAppInfo extends JceStruct
{
	static AppInfo cache_appInfo;
	static Poster cache_poster;
	static Action cache_action;
	public AppInfo appInfo = null;
	public Poster poster = null;
	public Action action = null;
	public ONAAppInfo ()
	{
	}
	public ONAAppInfo (AppInfo appInfo, Poster poster, Action action)
	{
		this.appInfo = appInfo;
		this.poster = poster;
		this.action = action;
	}
	static
	{
		cache_appInfo = new AppInfo();
		cache_poster = new Poster();
		cache_action = new Action();
	}
	public void writeTo(JceOutputStream _os)
	{
		// appInfo and poster are written without a null check, matching readFrom, which marks tags
		// 0 and 1 as required; only action may be left out.
		_os.write(appInfo, 0);
		_os.write(poster, 1);
		if(action!=null)
		{
			_os.write(action, 2);
		}
	}
	public void readFrom(JceInputStream _is)
	{
		appInfo = (AppInfo) _is.read(cache_appInfo, 0, true);
		poster = (Poster) _is.read(cache_poster, 1, true);
		action = (Action) _is.read(cache_action, 2, false);
	}
}
