/*
 * Carries a list of Poster items, a list of text lines, a UI type, report parameters and a list
 * title, and converts them to and from Jce tagged binary form. writeTo and readFrom use the same
 * tags 0 to 4 in the same order. uiType and posterList are the only fields read as required, and
 * they are also the only ones written unconditionally. The static single-element lists give
 * readFrom the element types it needs to decode the two lists.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ONAPosterList extends JceStruct implements Cloneable
{
	/**
	 * UI类型
	 */
	public int uiType = 0;

	public ArrayList<Poster> posterList = null;

	public ArrayList<String> lines = null;

	/**
	 * 上报参数
	 */
	public String reportParams = "";

	/**
	 * 列表标题
	 */
	public String listTitle = "";

	public ONAPosterList()
	{
	}

	public ONAPosterList(int uiType, ArrayList<Poster> posterList, ArrayList<String> lines, String reportParams, String listTitle)
	{
		this.uiType = uiType;
		this.posterList = posterList;
		this.lines = lines;
		this.reportParams = reportParams;
		this.listTitle = listTitle;
	}
	
	public int getUiType()
	{
		return uiType;
	}

	public void setUiType(int uiType)
	{
		this.uiType = uiType;
	}
	
	public ArrayList<Poster> getPosterList()
	{
		return posterList;
	}

	public void setPosterList(ArrayList<Poster> posterList)
	{
		this.posterList = posterList;
	}
	
	public ArrayList<String> getLines()
	{
		return lines;
	}

	public void setLines(ArrayList<String> lines)
	{
		this.lines = lines;
	}
	
	public String getReportParams()
	{
		return reportParams;
	}

	public void setReportParams(String reportParams)
	{
		this.reportParams = reportParams;
	}
	
	public String getListTitle()
	{
		return listTitle;
	}

	public void setListTitle(String listTitle)
	{
		this.listTitle = listTitle;
	}

	/**
	 * Field-by-field comparison through JceUtil, lists included; null gives false, and an object
	 * of another class makes the cast fail.
	 */
	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		ONAPosterList other = (ONAPosterList) o;
		return (JceUtil.equals(this.uiType, other.uiType))
				&& (JceUtil.equals(this.posterList, other.posterList))
				&& (JceUtil.equals(this.lines, other.lines))
				&& (JceUtil.equals(this.reportParams, other.reportParams))
				&& (JceUtil.equals(this.listTitle, other.listTitle));
	}

	/**
	 * Prints a stack trace on each call and returns 0 for every instance.
	 */
	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Object.clone makes a shallow copy, so the clone shares posterList and lines with the
	 * original; it returns null if super.clone throws.
	 */
	public Object clone()
	{
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(uiType, 0);
		_os.write(posterList, 1);
		if (null != lines) {
			_os.write(lines, 2);
		}
		if (null != reportParams) {
			_os.write(reportParams, 3);
		}
		if (null != listTitle) {
			_os.write(listTitle, 4);
		}
	}

	/**
	 * One blank Poster in the list shows the stream the element type for tag 1.
	 */
	static ArrayList<Poster> cache_posterList;
	static
	{
		cache_posterList = new ArrayList<Poster>();
		Poster _elem0 = new Poster();
		cache_posterList.add(_elem0);
	}
	static ArrayList<String> cache_lines;
	static
	{
		cache_lines = new ArrayList<String>();
		String _elem0 = "";
		cache_lines.add(_elem0);
	}

	public void readFrom(JceInputStream _is)
	{
		// The current uiType is passed in as the fallback for an absent tag; tags 0 and 1 are
		// marked required (true), the rest optional.
		uiType = _is.read(uiType, 0, true);
		posterList = (ArrayList<Poster>) _is.read(cache_posterList, 1, true);
		lines = (ArrayList<String>) _is.read(cache_lines, 2, false);
		reportParams = _is.readString(3, false);
		listTitle = _is.readString(4, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(uiType, "uiType");
		_ds.display(posterList, "posterList");
		_ds.display(lines, "lines");
		_ds.display(reportParams, "reportParams");
		_ds.display(listTitle, "listTitle");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(uiType, true);
		_ds.displaySimple(posterList, true);
		_ds.displaySimple(lines, true);
		_ds.displaySimple(reportParams, true);
		_ds.displaySimple(listTitle, false);
	}

	public String className()
	{
		return "jce.ONAPosterList";
	}

	public String fullClassName()
	{
		return "com.tencent.qqlivekid.protocol.jce.ONAPosterList";
	}
}
