/*
 * Carries the data for one tip: a tip type, an action, lists of URLs and text lines, a map of
 * labelled icon texts, app info, a server time and report parameters, all serialized with JCE
 * tags. writeTo always writes tipType (tag 0) and serverTime (tag 9) and skips each other field
 * when it is null. readFrom reads the same tags and requires only tag 0. Tags run from 0 to 5 and
 * then 9 and 10, and both methods must use the same numbers. Static prototypes built at class load
 * tell the decoder which element and value types to produce.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ONAEnterTip extends JceStruct implements Cloneable {
	/**
	 * Decoding prototypes. Each list holds one sample string so the stream knows the element type,
	 * and the map holds one empty-string key with an empty IconTagText so both key and value types
	 * are known.
	 */
	static Action cacheAction;
	static ArrayList<String> cacheUrls;
	static ArrayList<String> cacheLines;
	static Map<String, IconTagText> cacheLabels;
	static AppInfo cacheApkInfo;
	public int tipType = 0;
	public Action action = null;
	public ArrayList<String> urls = null;
	public ArrayList<String> lines = null;
	public Map<String, IconTagText> labels = null;
	public AppInfo apkInfo = null;
	public long serverTime = 0;
	public String reportParams = "";

	public ONAEnterTip() {
	}

	public ONAEnterTip(int tipType, Action action, ArrayList<String> urls, ArrayList<String> lines, Map<String, IconTagText> labels, AppInfo apkInfo, long serverTime, String reportParams) {
		this.tipType = tipType;
		this.action = action;
		this.urls = urls;
		this.lines = lines;
		this.labels = labels;
		this.apkInfo = apkInfo;
		this.serverTime = serverTime;
		this.reportParams = reportParams;
	}

	public int getTipType() {
		return tipType;
	}

	public void setTipType(int tipType) {
		this.tipType = tipType;
	}

	public Action getAction() {
		return action;
	}

	public void setAction(Action action) {
		this.action = action;
	}

	public ArrayList<String> getUrls() {
		return urls;
	}

	public void setUrls(ArrayList<String> urls) {
		this.urls = urls;
	}

	public ArrayList<String> getLines() {
		return lines;
	}

	public void setLines(ArrayList<String> lines) {
		this.lines = lines;
	}

	public Map<String, IconTagText> getLabels() {
		return labels;
	}

	public void setLabels(Map<String, IconTagText> labels) {
		this.labels = labels;
	}

	public AppInfo getApkInfo() {
		return apkInfo;
	}

	public void setApkInfo(AppInfo apkInfo) {
		this.apkInfo = apkInfo;
	}

	public long getServerTime() {
		return serverTime;
	}

	public void setServerTime(long serverTime) {
		this.serverTime = serverTime;
	}

	public String getReportParams() {
		return reportParams;
	}

	public void setReportParams(String reportParams) {
		this.reportParams = reportParams;
	}

	@Override
	public boolean equals(Object o) {
		if (null == o) return false;
		ONAEnterTip t = (ONAEnterTip) o;
		// Compares all eight serialized fields, including the lists, the map and the nested
		// structs, through JceUtil.equals.
		return (JceUtil.equals(this.tipType, t.tipType)
				&& JceUtil.equals(this.action, t.action)
				&& JceUtil.equals(this.urls, t.urls)
				&& JceUtil.equals(this.lines, t.lines)
				&& JceUtil.equals(this.labels, t.labels)
				&& JceUtil.equals(this.apkInfo, t.apkInfo)
				&& JceUtil.equals(this.serverTime, t.serverTime)
				&& JceUtil.equals(this.reportParams, t.reportParams));
	}

	@Override
	public int hashCode() {
		try {
			throw new Exception(
					"Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			// The copy shares action, urls, lines, labels and apkInfo with this object; only
			// tipType, serverTime and the reportParams reference are copied by value.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		// tipType and serverTime are primitives and are always written, while every reference
		// field is written only when non-null, so the encoder never receives a null.
		_os.write(tipType, 0);
		if (null != action) {
			_os.write(action, 1);
		}
		if (null != urls) {
			_os.write(urls, 2);
		}
		if (null != lines) {
			_os.write(lines, 3);
		}
		if (null != labels) {
			_os.write(labels, 4);
		}
		if (null != apkInfo) {
			_os.write(apkInfo, 5);
		}
		// serverTime sits at tag 9 and reportParams at tag 10, after the nested fields at tags 1
		// to 5, and readFrom must read these exact tags.
		_os.write(serverTime, 9);
		if (null != reportParams) {
			_os.write(reportParams, 10);
		}
	}

	static {
		cacheAction = new Action();
		cacheUrls = new ArrayList<String>();
		// One empty string is enough to mark the element type as String.
		cacheUrls.add("");
		cacheLines = new ArrayList<String>();
		cacheLines.add("");
		cacheLabels = new HashMap<String, IconTagText>();
		IconTagText text = new IconTagText();
		cacheLabels.put("", text);

		cacheApkInfo = new AppInfo();
	}

	public void readFrom(JceInputStream _is) {
		// Only tag 0 is required; tags 1 to 5, 9 and 10 may be missing from the input.
		this.tipType = _is.read(tipType, 0, true);
		this.action = (Action) _is.read(cacheAction, 1, false);
		// These casts are unchecked, because the stream returns an Object shaped after the
		// prototype it was given.
		this.urls = (ArrayList<String>) _is.read(cacheUrls, 2, false);
		this.lines = (ArrayList<String>) _is.read(cacheLines, 3, false);
		this.labels = (Map<String, IconTagText>) _is.read(cacheLabels, 4, false);
		this.apkInfo = (AppInfo) _is.read(cacheApkInfo, 5, false);
		this.serverTime = _is.read(serverTime, 9, false);
		this.reportParams = _is.readString(10, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tipType, "tipType");
		_ds.display(this.action, "action");
		_ds.display(this.urls, "urls");
		_ds.display(this.lines, "lines");
		_ds.display(this.labels, "labels");
		_ds.display(this.apkInfo, "apkInfo");
		_ds.display(this.serverTime, "serverTime");
		_ds.display(this.reportParams, "reportParams");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.tipType, true);
		_ds.displaySimple(this.action, true);
		_ds.displaySimple(this.urls, true);
		_ds.displaySimple(this.lines, true);
		_ds.displaySimple(this.labels, true);
		_ds.displaySimple(this.apkInfo, true);
		_ds.displaySimple(this.serverTime, true);
		_ds.displaySimple(this.reportParams, false);
	}

	public String className() {
		return "jce.ONAEnterTip";
	}

	public String fullClassName() {
		return "com.tencent.qqlivekid.protocol.jce.ONAEnterTip";
	}

}
