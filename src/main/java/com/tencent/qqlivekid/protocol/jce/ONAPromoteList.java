/*
 * Groups a list of ONAPromoteEntry items with an optional title, split line, paging data and two
 * report strings, and converts the group to and from Jce tagged binary form. writeTo emits
 * entryList under tag 0 unconditionally and each later field under tags 1 to 5 only when it is
 * non-null. readFrom reads the same tags back, with only entryList required. Each entry in the
 * list is encoded through ONAPromoteEntry's own writeTo and readFrom, so a change to an entry's
 * tags also changes this struct's wire form.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ONAPromoteList extends JceStruct implements Cloneable
{
	public ArrayList<ONAPromoteEntry> entryList = null;

	public ONAPosterTitle title = null;

	public ONASplitLine spliteLine = null;

	/**
	 * 翻页数据
	 */
	public BatchData batchData = null;

	/**
	 * 上报数据Key
	 */
	public String reportKey = "";

	/**
	 * 上报数据Params
	 */
	public String reportParams = "";

	public ONAPromoteList()
	{
	}

	public ONAPromoteList(ArrayList<ONAPromoteEntry> entryList, ONAPosterTitle title, ONASplitLine spliteLine, BatchData batchData, String reportKey, String reportParams)
	{
		this.entryList = entryList;
		this.title = title;
		this.spliteLine = spliteLine;
		this.batchData = batchData;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}
	
	public ArrayList<ONAPromoteEntry> getEntryList()
	{
		return entryList;
	}

	public void setEntryList(ArrayList<ONAPromoteEntry> entryList)
	{
		this.entryList = entryList;
	}
	
	public ONAPosterTitle getTitle()
	{
		return title;
	}

	public void setTitle(ONAPosterTitle title)
	{
		this.title = title;
	}
	
	public ONASplitLine getSpliteLine()
	{
		return spliteLine;
	}

	public void setSpliteLine(ONASplitLine spliteLine)
	{
		this.spliteLine = spliteLine;
	}
	
	public BatchData getBatchData()
	{
		return batchData;
	}

	public void setBatchData(BatchData batchData)
	{
		this.batchData = batchData;
	}
	
	public String getReportKey()
	{
		return reportKey;
	}

	public void setReportKey(String reportKey)
	{
		this.reportKey = reportKey;
	}
	
	public String getReportParams()
	{
		return reportParams;
	}

	public void setReportParams(String reportParams)
	{
		this.reportParams = reportParams;
	}

	/**
	 * Compares the list and the other five fields through JceUtil; null gives false, and a
	 * non-ONAPromoteList argument makes the cast throw.
	 */
	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		ONAPromoteList other = (ONAPromoteList) o;
		return (JceUtil.equals(this.entryList, other.entryList))
				&& (JceUtil.equals(this.title, other.title))
				&& (JceUtil.equals(this.spliteLine, other.spliteLine))
				&& (JceUtil.equals(this.batchData, other.batchData))
				&& (JceUtil.equals(this.reportKey, other.reportKey))
				&& (JceUtil.equals(this.reportParams, other.reportParams));
	}

	/**
	 * Returns 0 for every instance after printing a stack trace.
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
	 * Shallow copy: the clone shares entryList and the nested title, split line and paging
	 * objects, and null comes back if super.clone throws.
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
		_os.write(entryList, 0);
		if (null != title) {
			_os.write(title, 1);
		}
		if (null != spliteLine) {
			_os.write(spliteLine, 2);
		}
		if (null != batchData) {
			_os.write(batchData, 3);
		}
		if (null != reportKey) {
			_os.write(reportKey, 4);
		}
		if (null != reportParams) {
			_os.write(reportParams, 5);
		}
	}

	/**
	 * A one-element list holding a blank ONAPromoteEntry tells the stream the element type to
	 * decode for tag 0.
	 */
	static ArrayList<ONAPromoteEntry> cache_entryList;
	static
	{
		cache_entryList = new ArrayList<ONAPromoteEntry>();
		ONAPromoteEntry _elem0 = new ONAPromoteEntry();
		cache_entryList.add(_elem0);
	}
	/**
	 * Templates naming the struct types for tags 1, 2 and 3.
	 */
	static ONAPosterTitle cache_title = new ONAPosterTitle();
	static ONASplitLine cache_spliteLine = new ONASplitLine();
	static BatchData cache_batchData = new BatchData();
	public void readFrom(JceInputStream _is)
	{
		// Tag 0 is required and tags 1 to 5 are optional, matching the null checks in writeTo.
		entryList = (ArrayList<ONAPromoteEntry>) _is.read(cache_entryList, 0, true);
		title = (ONAPosterTitle) _is.read(cache_title, 1, false);
		spliteLine = (ONASplitLine) _is.read(cache_spliteLine, 2, false);
		batchData = (BatchData) _is.read(cache_batchData, 3, false);
		reportKey = _is.readString(4, false);
		reportParams = _is.readString(5, false);
	}

	/**
	 * Writes each field with its name label at the given level.
	 */
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(entryList, "entryList");
		_ds.display(title, "title");
		_ds.display(spliteLine, "spliteLine");
		_ds.display(batchData, "batchData");
		_ds.display(reportKey, "reportKey");
		_ds.display(reportParams, "reportParams");
	}

	/**
	 * Every field but reportParams passes true, marking that another field follows in the compact
	 * text.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(entryList, true);
		_ds.displaySimple(title, true);
		_ds.displaySimple(spliteLine, true);
		_ds.displaySimple(batchData, true);
		_ds.displaySimple(reportKey, true);
		_ds.displaySimple(reportParams, false);
	}

	public String className()
	{
		return "jce.ONAPromoteList";
	}

	public String fullClassName()
	{
		return "com.tencent.qqlivekid.protocol.jce.ONAPromoteList";
	}
}
