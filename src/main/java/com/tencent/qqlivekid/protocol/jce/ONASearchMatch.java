/*
 * Holds a search key, its match result, a list of hot words and a report key as a Jce struct in
 * which all four fields are optional. writeTo emits each field under tags 0 to 3 only when it is
 * non-null. readFrom reads the same tags as optional and uses the static cache_hotWordList as the
 * type template for the list. display and displaySimple print the fields in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ONASearchMatch extends JceStruct implements Cloneable {

	// optional param
	public String searchKey = "";

	// optional param
	public String matchResult = "";

	// optional param
	public ArrayList<String> hotWordList = null;

	// optional param
	public String reportKey = "";

	public ONASearchMatch() {

	}

	public ONASearchMatch(String searchKey, String matchResult,
			ArrayList<String> hotWordList, String reportKey) {
		this.searchKey = searchKey;
		this.matchResult = matchResult;
		this.hotWordList = hotWordList;
		this.reportKey = reportKey;
	}

	public String getSearchKey() {
		return searchKey;
	}

	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}

	public String getMatchResult() {
		return matchResult;
	}

	public void setMatchResult(String matchResult) {
		this.matchResult = matchResult;
	}

	public ArrayList<String> getHotWordList() {
		return hotWordList;
	}

	public void setHotWordList(ArrayList<String> hotWordList) {
		this.hotWordList = hotWordList;
	}

	public String getReportKey() {
		return reportKey;
	}

	public void setReportKey(String reportKey) {
		this.reportKey = reportKey;
	}

	/**
	 * Equality covers all four fields, including the hot word list, each compared with
	 * JceUtil.equals.
	 */
	@Override
	public boolean equals(Object other) {
		if (other == null) {
			return false;
		}
		ONASearchMatch o = (ONASearchMatch) other;
		return (JceUtil.equals(searchKey, o.searchKey)
				&& JceUtil.equals(matchResult, o.matchResult)
				&& JceUtil.equals(hotWordList, o.hotWordList) && JceUtil
					.equals(reportKey, o.reportKey));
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
	 * Every field is optional, so a null field just drops its tag from the stream. An instance
	 * whose fields are all null writes nothing.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != searchKey) {
			_os.write(searchKey, 0);
		}

		if (null != matchResult) {
			_os.write(matchResult, 1);
		}

		if (null != hotWordList) {
			_os.write(hotWordList, 2);
		}

		if (null != reportKey) {
			_os.write(reportKey, 3);
		}
	}

	/**
	 * Shared template for decoding tag 2: its single empty-string element tells the Jce reader
	 * that the list holds strings. It is static and shared by every instance, so changing its
	 * element would change how tag 2 is decoded everywhere.
	 */
	static ArrayList<String> cache_hotWordList;
	static {
		cache_hotWordList = new ArrayList<String>();
		cache_hotWordList.add("");
	}

	/**
	 * Reads tags 0 to 3 in the same numbering writeTo uses, all with the required flag off. The
	 * list result comes back as Object and is cast to ArrayList<String>.
	 */
	public void readFrom(JceInputStream _is) {
		searchKey = _is.readString(0, false);

		matchResult = _is.readString(1, false);

		hotWordList = (ArrayList<String>) _is.read(cache_hotWordList, 2, false);

		reportKey = _is.readString(3, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(searchKey, "searchKey");
		_ds.display(matchResult, "matchResult");
		_ds.display(hotWordList, "hotWordList");
		_ds.display(reportKey, "reportKey");
	}

	/**
	 * Every call passes true except the last, so separators fall only between values.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(searchKey, true);
		_ds.displaySimple(matchResult, true);
		_ds.displaySimple(hotWordList, true);
		_ds.displaySimple(reportKey, false);
	}

	public String className() {
		return "jce.ONASearchMatch";
	}

	public String fullClassName() {
		return "com.tencent.qqlivekid.protocol.jce.ONASearchMatch";
	}
}
