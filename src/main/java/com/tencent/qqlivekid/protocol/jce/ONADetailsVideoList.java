/*
 * Holds one list-style detail entry (a UI type, a data key, two report strings, an optional poster
 * title and an optional split line) and converts it to and from the JCE tagged binary format.
 * writeTo emits each field under a fixed tag from 0 to 5, and readFrom reads the same tags back,
 * so the two tag lists must stay in step. display and displaySimple render the same fields as
 * text. The static cache objects are built once when the class loads and are passed to readFrom as
 * type prototypes for the nested structs.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ONADetailsVideoList extends JceStruct implements Cloneable {
	/**
	 * Type prototypes for decoding tags 4 and 5, shared by every instance; nothing in this class
	 * assigns them after the static block.
	 */
	static ONAPosterTitle cacheTitle;
	static ONASplitLine cacheSpliteLine;
	public int uiType = 0;
	public String dataKey = "";
	public String reportParams = "";
	public String reportKey = "";
	public ONAPosterTitle title = null;
	public ONASplitLine spliteLine = null;

	public ONADetailsVideoList() {
	}

	public ONADetailsVideoList(int uiType, String dataKey, String reportParams, String reportKey, ONAPosterTitle title, ONASplitLine spliteLine) {
		this.uiType = uiType;
		this.dataKey = dataKey;
		this.reportParams = reportParams;
		this.reportKey = reportKey;
		this.title = title;
		this.spliteLine = spliteLine;
	}

	public int getUiType() {
		return uiType;
	}

	public void setUiType(int uiType) {
		this.uiType = uiType;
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

	public String getReportKey() {
		return reportKey;
	}

	public void setReportKey(String reportKey) {
		this.reportKey = reportKey;
	}

	public ONAPosterTitle getTitle() {
		return title;
	}

	public void setTitle(ONAPosterTitle title) {
		this.title = title;
	}

	public ONASplitLine getSpliteLine() {
		return spliteLine;
	}

	public void setSpliteLine(ONASplitLine spliteLine) {
		this.spliteLine = spliteLine;
	}

	@Override
	public boolean equals(Object o) {
		if (null == o) return false;
		ONADetailsVideoList t = (ONADetailsVideoList) o;
		// Field-by-field comparison covering the same six fields that writeTo serializes, each
		// compared through JceUtil.equals.
		return (JceUtil.equals(this.uiType, t.uiType)
				&& JceUtil.equals(this.dataKey, t.dataKey)
				&& JceUtil.equals(this.reportParams, t.reportParams)
				&& JceUtil.equals(this.reportKey, t.reportKey)
				&& JceUtil.equals(this.title, t.title)
				&& JceUtil.equals(this.spliteLine, t.spliteLine));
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
			// Object.clone makes a shallow copy, so title and spliteLine stay shared with the
			// original and changing a nested struct through the copy also changes it here.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		// Tags 0 and 1 are written unconditionally and read back as required; tags 2 to 5 are
		// skipped when null, so a null report string, title or split line is simply absent from
		// the output.
		_os.write(uiType, 0);
		_os.write(dataKey, 1);
		if (null != reportParams) {
			_os.write(reportParams, 2);
		}
		if (null != reportKey) {
			_os.write(reportKey, 3);
		}
		if (null != title) {
			_os.write(title, 4);
		}
		if (null != spliteLine) {
			_os.write(spliteLine, 5);
		}
	}

	static {
		cacheTitle = new ONAPosterTitle();
		cacheSpliteLine = new ONASplitLine();
	}

	public void readFrom(JceInputStream _is) {
		// Passing the current uiType only selects the int overload of read; the true flag marks
		// tags 0 and 1 as required, matching writeTo's unconditional writes.
		this.uiType = _is.read(uiType, 0, true);
		this.dataKey = _is.readString(1, true);
		this.reportParams = _is.readString(2, false);
		this.reportKey = _is.readString(3, false);
		// The cached prototypes tell the stream which struct type to build for tags 4 and 5, and
		// the result is cast back to the field type.
		this.title = (ONAPosterTitle) _is.read(cacheTitle, 4, false);
		this.spliteLine = (ONASplitLine) _is.read(cacheSpliteLine, 5, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.uiType, "uiType");
		_ds.display(this.dataKey, "dataKey");
		_ds.display(this.reportParams, "reportParams");
		_ds.display(this.reportKey, "reportKey");
		_ds.display(this.title, "title");
		_ds.display(this.spliteLine, "spliteLine");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Each call passes true to request a separator after its value, except the final
		// spliteLine call, so the fields come out on one line in declaration order.
		_ds.displaySimple(this.uiType, true);
		_ds.displaySimple(this.dataKey, true);
		_ds.displaySimple(this.reportParams, true);
		_ds.displaySimple(this.reportKey, true);
		_ds.displaySimple(this.title, true);
		_ds.displaySimple(this.spliteLine, false);
	}

	public String className() {
		return "jce.ONADetailsVideoList";
	}

	public String fullClassName() {
		return "com.tencent.qqlivekid.protocol.jce.ONADetailsVideoList";
	}

}
