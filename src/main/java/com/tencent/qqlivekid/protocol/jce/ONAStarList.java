/*
 * Carries a list of actor records with a display flag, a data key, report parameters and a UI
 * style, as a Jce struct under tags 0 to 4. starList and showFlag are written unconditionally and
 * read as required. The two strings are optional and written only when non-null. uiStyle is always
 * written but read as optional. readFrom decodes the list through the static cache_starList
 * template.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ONAStarList extends JceStruct implements Cloneable {

	// required param
	public ArrayList<ActorInfo> starList = null;

	// required param
	public byte showFlag = 0;

	// optional param
	public String dataKey = "";

	// optional param
	public String reportParams = "";

	// optional param
	public int uiStyle = 0;

	public ONAStarList() {

	}

	public ONAStarList(ArrayList<ActorInfo> starList, byte showFlag,
			String dataKey, String reportParams, int uiStyle) {
		this.starList = starList;
		this.showFlag = showFlag;
		this.dataKey = dataKey;
		this.reportParams = reportParams;
		this.uiStyle = uiStyle;
	}

	public ArrayList<ActorInfo> getStarList() {
		return starList;
	}

	public void setStarList(ArrayList<ActorInfo> starList) {
		this.starList = starList;
	}

	public byte getShowFlag() {
		return showFlag;
	}

	public void setShowFlag(byte showFlag) {
		this.showFlag = showFlag;
	}

	public String getDataKey() {
		return dataKey;
	}

	public void setDataKey(String dataKey) {
		this.dataKey = dataKey;
	}

	public String getReportParams() {
		return reportParams;
	}

	public void setReportParams(String reportParams) {
		this.reportParams = reportParams;
	}

	public int getUiStyle() {
		return uiStyle;
	}

	public void setUiStyle(int uiStyle) {
		this.uiStyle = uiStyle;
	}

	/**
	 * Equality spans all five fields, each compared through JceUtil.equals.
	 */
	@Override
	public boolean equals(Object other) {
		if (other == null) {
			return false;
		}
		ONAStarList o = (ONAStarList) other;
		return (JceUtil.equals(starList, o.starList)
				&& JceUtil.equals(showFlag, o.showFlag)
				&& JceUtil.equals(dataKey, o.dataKey) && JceUtil.equals(
					reportParams, o.reportParams) && JceUtil.equals(
						uiStyle, o.uiStyle));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {

		}
		return o;
	}

	/**
	 * Tag 0 is written with no null check, matching the required read of starList in readFrom.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(starList, 0);

		// showFlag is a byte and always written, so tag 1 is present even when it holds 0.
		_os.write(showFlag, 1);

		if (null != dataKey) {
			_os.write(dataKey, 2);
		}

		if (null != reportParams) {
			_os.write(reportParams, 3);
		}

		// uiStyle is emitted every time, including the default 0, although readFrom treats tag 4
		// as optional.
		_os.write(uiStyle, 4);
	}

	/**
	 * The single ActorInfo element tells the Jce reader that the list at tag 0 holds ActorInfo
	 * structs. It is static and shared by every instance.
	 */
	static ArrayList<ActorInfo> cache_starList;
	static {
		cache_starList = new ArrayList<ActorInfo>();
		ActorInfo info = new ActorInfo();
		cache_starList.add(info);
	}

	/**
	 * Tags 0 and 1 are read with the required flag set, and tags 2 to 4 are optional; the
	 * numbering mirrors writeTo.
	 */
	public void readFrom(JceInputStream _is) {
		starList = (ArrayList<ActorInfo>) _is.read(cache_starList, 0, true);

		// The current showFlag is passed in, which selects the byte overload of read.
		showFlag = _is.read(showFlag, 1, true);

		dataKey = _is.readString(2, false);

		reportParams = _is.readString(3, false);

		// The current uiStyle is the fallback, so on a fresh instance a missing tag 4 leaves 0.
		uiStyle = _is.read(uiStyle, 4, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(starList, "starList");
		_ds.display(showFlag, "showFlag");
		_ds.display(dataKey, "dataKey");
		_ds.display(reportParams, "reportParams");
		_ds.display(uiStyle, "uiStyle");
	}

	/**
	 * The separator flag is true for the first four fields and false for uiStyle, the last.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(starList, true);
		_ds.displaySimple(showFlag, true);
		_ds.displaySimple(dataKey, true);
		_ds.displaySimple(reportParams, true);
		_ds.displaySimple(uiStyle, false);
	}

	public String className() {
		return "jce.ONAStarList";
	}

	public String fullClassName() {
		return "com.tencent.qqlivekid.protocol.jce.ONAStarList";
	}
}
