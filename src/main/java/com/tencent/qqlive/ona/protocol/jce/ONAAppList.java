/*
 * Carries a list of app download items plus text lines and report strings as a JCE struct. writeTo
 * and readFrom map the same fields to tags 0 to 5 in the same order. uiType and appList are
 * written unconditionally and required on read, while the remaining tags are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

@SuppressWarnings({"serial", "UnusedDeclaration"})
public final class ONAAppList extends JceStruct
{
	static ArrayList<GameDownloadItemData> cache_appList;
	static ArrayList<String> cache_lines;
	public int uiType = 0;
	public ArrayList<GameDownloadItemData> appList = null;
	public ArrayList<String> lines = null;
	public String reportParams = "";
	public String reportKey = "";
	public int needPadding = 0;
	public ONAAppList ()
	{
	}
	public ONAAppList (int uiType, ArrayList<GameDownloadItemData> appList, ArrayList<String> lines, String reportParams, String reportKey, int needPadding)
	{
		this.uiType = uiType;
		this.appList = appList;
		this.lines = lines;
		this.reportParams = reportParams;
		this.reportKey = reportKey;
		this.needPadding = needPadding;
	}
	static
	{
		// Each list template holds one sample element, a GameDownloadItemData and an empty string,
		// so the stream knows which type to decode each list entry as.
		cache_appList = new ArrayList<GameDownloadItemData>();
		GameDownloadItemData gameDownloadItemData = new GameDownloadItemData();
		cache_appList.add(gameDownloadItemData);
		cache_lines = new ArrayList<String>();
		cache_lines.add("");
	}
	public void writeTo(JceOutputStream _os)
	{
		_os.write(uiType, 0);
		_os.write(appList, 1);
		if(lines!=null)
		{
			_os.write(lines, 2);
		}
		if(reportParams!=null)
		{
			_os.write(reportParams, 3);
		}
		if(reportKey!=null)
		{
			_os.write(reportKey, 4);
		}
		_os.write(needPadding, 5);
	}
	public void readFrom(JceInputStream _is)
	{
		uiType =  _is.read(uiType, 0, true);
		appList = (ArrayList<GameDownloadItemData>) _is.read(cache_appList, 1, true);
		lines = (ArrayList<String>) _is.read(cache_lines, 2, false);
		reportParams = _is.readString(3, false);
		reportKey = _is.readString(4, false);
		// needPadding passes its current value as the default, so when tag 5 is missing it keeps 0
		// on a fresh object.
		needPadding =  _is.read(needPadding, 5, false);
	}
}
