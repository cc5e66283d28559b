/*
 * Wraps a list of AttentPoster items with display and report settings as a JCE struct, written and
 * read under tags 0 to 6 in matching order. uiType and attentPosterList are required when reading.
 * The static list templates each hold one sample element so the stream can type the decoded
 * entries.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

@SuppressWarnings({"serial", "UnusedDeclaration"})
public final class ONAAttentPosterList extends JceStruct
{
	static ArrayList<AttentPoster> cache_attentPosterList;
	static ArrayList<String> cache_lines;
	public int uiType = 0;
	public ArrayList<AttentPoster> attentPosterList = null;
	public ArrayList<String> lines = null;
	public String reportParams = "";
	public String reportKey = "";
	public int leftPadding = 0;
	// maxLine defaults to 1, not 0, and readFrom passes the current value as the default for tag
	// 6, so an object decoded from input without that tag keeps 1.
	public int maxLine = 1;
	public ONAAttentPosterList ()
	{
	}
	public ONAAttentPosterList (int uiType, ArrayList<AttentPoster> attentPosterList, ArrayList<String> lines, String reportParams, String reportKey, int leftPadding, int maxLine)
	{
		this.uiType = uiType;
		this.attentPosterList = attentPosterList;
		this.lines = lines;
		this.reportParams = reportParams;
		this.reportKey = reportKey;
		this.leftPadding = leftPadding;
		this.maxLine = maxLine;
	}
	static
	{
		cache_attentPosterList = new ArrayList<AttentPoster>();
		AttentPoster attentPoster = new AttentPoster();
		cache_attentPosterList.add(attentPoster);
		cache_lines = new ArrayList<String>();
		cache_lines.add("");
	}
	public void writeTo(JceOutputStream _os)
	{
		_os.write(uiType, 0);
		// attentPosterList is written without a null check, pairing with the required read of tag
		// 1.
		_os.write(attentPosterList, 1);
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
		_os.write(leftPadding, 5);
		_os.write(maxLine, 6);
	}
	public void readFrom(JceInputStream _is)
	{
		uiType =  _is.read(uiType, 0, true);
		attentPosterList = (ArrayList<AttentPoster>) _is.read(cache_attentPosterList, 1, true);
		lines = (ArrayList<String>) _is.read(cache_lines, 2, false);
		reportParams = _is.readString(3, false);
		reportKey = _is.readString(4, false);
		leftPadding =  _is.read(leftPadding, 5, false);
		maxLine =  _is.read(maxLine, 6, false);
	}
}
