/*
 * Describes a split line as a Jce struct of five optional fields: a colour string, a spacing byte,
 * a UI type, a title and a title position. writeTo emits the two strings at tags 0 and 3 only when
 * they are non-null, but always writes the byte and the two ints at tags 1, 2 and 4. readFrom
 * reads all five tags as optional, passing each numeric field's current value as its fallback.
 * display and displaySimple print the fields in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ONASplitLine extends JceStruct implements Cloneable {

	// optional param
	public String color = "";

	// optional param
	public byte aroundSpace = 0;

	// optional param
	public int uiType = 0;

	// optional param
	public String title = "";

	// optional param
	public int titlePosition = 0;

	public ONASplitLine() {

	}

	public ONASplitLine(String color, byte aroundSpace, int uiType,
			String title, int titlePosition) {
		this.color = color;
		this.aroundSpace = aroundSpace;
		this.uiType = uiType;
		this.title = title;
		this.titlePosition = titlePosition;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public byte getAroundSpace() {
		return aroundSpace;
	}

	public void setAroundSpace(byte aroundSpace) {
		this.aroundSpace = aroundSpace;
	}

	public int getUiType() {
		return uiType;
	}

	public void setUiType(int uiType) {
		this.uiType = uiType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getTitlePosition() {
		return titlePosition;
	}

	public void setTitlePosition(int titlePosition) {
		this.titlePosition = titlePosition;
	}

	/**
	 * Equality compares all five fields, the byte and ints included, through JceUtil.equals.
	 */
	@Override
	public boolean equals(Object other) {
		if (other == null) {
			return false;
		}
		ONASplitLine o = (ONASplitLine) other;
		return (JceUtil.equals(color, o.color)
				&& JceUtil.equals(aroundSpace, o.aroundSpace)
				&& JceUtil.equals(uiType, o.uiType)
				&& JceUtil.equals(title, o.title) && JceUtil.equals(
					titlePosition, o.titlePosition));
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
	 * The primitives aroundSpace, uiType and titlePosition have no null state and are written
	 * every time. For example, a default instance still emits tags 1, 2 and 4 with value 0, but
	 * omits tags 0 and 3 only if the strings were set to null.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != color) {
			_os.write(color, 0);
		}

		_os.write(aroundSpace, 1);

		_os.write(uiType, 2);

		if (null != title) {
			_os.write(title, 3);
		}

		_os.write(titlePosition, 4);
	}

	public void readFrom(JceInputStream _is) {
		// Each read uses the same tag number as the matching write in writeTo.
		color = _is.readString(0, false);

		// Passing the current byte value selects the byte overload of read, so aroundSpace comes
		// back as a byte.
		aroundSpace = _is.read(aroundSpace, 1, false);

		uiType = _is.read(uiType, 2, false);

		title = _is.readString(3, false);

		titlePosition = _is.read(titlePosition, 4, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(color, "color");
		_ds.display(aroundSpace, "aroundSpace");
		_ds.display(uiType, "uiType");
		_ds.display(title, "title");
		_ds.display(titlePosition, "titlePosition");
	}

	/**
	 * Only titlePosition, the last field, passes false, so no separator follows it.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(color, true);
		_ds.displaySimple(aroundSpace, true);
		_ds.displaySimple(uiType, true);
		_ds.displaySimple(title, true);
		_ds.displaySimple(titlePosition, false);
	}

	public String className() {
		return "jce.ONASplitLine";
	}

	public String fullClassName() {
		return "com.tencent.qqlivekid.protocol.jce.ONASplitLine";
	}
}
