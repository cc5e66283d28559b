/*
 * Describes a dynamic panel by a type string, a data key and a UI type, and converts it to and
 * from the JCE tagged format. All three fields go out under tags 0, 1 and 2 with no null checks
 * and are read back as required, so writeTo and readFrom must keep the same tag numbers. Having no
 * nested structs or collections, the class needs no static prototypes.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ONADynamicPanel extends JceStruct implements Cloneable {

	public ONADynamicPanel() {
	}

	public ONADynamicPanel(String type, String dataKey, int uiType) {
		this.type = type;
		this.dataKey = dataKey;
		this.uiType = uiType;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDataKey() {
		return dataKey;
	}

	public void setDataKey(String dataKey) {
		this.dataKey = dataKey;
	}

	public int getUiType() {
		return uiType;
	}

	public void setUiType(int uiType) {
		this.uiType = uiType;
	}

	@Override
	public boolean equals(Object o) {
		if (null == o) return false;
		ONADynamicPanel t = (ONADynamicPanel) o;
		return (JceUtil.equals(this.type, t.type)
				&& JceUtil.equals(this.dataKey, t.dataKey)
				&& JceUtil.equals(this.uiType, t.uiType));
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
		// A shallow copy is enough here, because the fields are two immutable strings and an int,
		// so the copy behaves independently of the original.
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		// type and dataKey start as empty strings, so an object built with the no-argument
		// constructor still writes all three tags.
		_os.write(type, 0);
		_os.write(dataKey, 1);
		_os.write(uiType, 2);
	}

	/**
	 * Instance fields declared after the methods still get these defaults before any constructor
	 * body runs, and the three-argument constructor then overwrites them.
	 */
	public String type = "";
	public String dataKey = "";
	public int uiType = 0;

	public void readFrom(JceInputStream _is) {
		this.type = _is.readString(0, true);
		this.dataKey = _is.readString(1, true);
		// The current uiType only selects the int overload of read; the decoded value replaces it.
		this.uiType = _is.read(uiType, 2, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.type, "type");
		_ds.display(this.dataKey, "dataKey");
		_ds.display(this.uiType, "uiType");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.type, true);
		_ds.displaySimple(this.dataKey, true);
		_ds.displaySimple(this.uiType, false);
	}

	public String className() {
		return "jce.ONADynamicPanel";
	}

	public String fullClassName() {
		return "com.tencent.qqlivekid.protocol.jce.ONADynamicPanel";
	}

}
