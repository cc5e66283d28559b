/*
 * Carries one follow item to act on: a string key and a byte state, encoded as JCE tags 0 and 1.
 * Both fields are always written and both are required when read. MarketAttentRequest holds a list
 * of these items.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 需要进行操作的单个关注项
 */
public final class MarketAttentItem extends JceStruct implements Cloneable {

	public String attentKey = "";
	/**
	 * A byte, so only values from -128 to 127 fit; it is required at tag 1 when decoded.
	 */
	public byte attentState = (byte) 0;

	public MarketAttentItem() {
	}

	public MarketAttentItem(String attentKey, byte attentState) {
		this.attentKey = attentKey;
		this.attentState = attentState;
	}

	public String getAttentKey() {
		return attentKey;
	}

	public void setAttentKey(String attentKey) {
		this.attentKey = attentKey;
	}

	public byte getAttentState() {
		return attentState;
	}

	public void setAttentState(byte attentState) {
		this.attentState = attentState;
	}

	/**
	 * Equal only when both attentKey and attentState match under JceUtil.equals.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		MarketAttentItem t = (MarketAttentItem) o;
		return (JceUtil.equals(this.attentKey, t.attentKey) && JceUtil.equals(this.attentState, t.attentState));
	}

	/**
	 * Returns 0 for every instance after printing a stack trace.
	 */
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

	public void writeTo(JceOutputStream _os) {
		_os.write(attentKey, 0);
		_os.write(attentState, 1);
	}

	public void readFrom(JceInputStream _is) {
		// Tag 0 is required, so a missing key fails the read instead of keeping the empty default.
		this.attentKey = _is.readString(0, true);
		// The current attentState is passed as the default.
		// Because tag 1 is required, the default does not stand in for a missing value.
		this.attentState = _is.read(attentState, 1, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.attentKey, "attentKey");
		_ds.display(this.attentState, "attentState");
	}

	/**
	 * attentState is last and passes false, so no separator follows it.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.attentKey, true);
		_ds.displaySimple(this.attentState, false);
	}
	
	public String className() {
		return "jce.MarketAttentItem";
	}
	
	public String fullClassName() {
		return "com.tencent.qqlivekid.protocol.jce.MarketAttentItem";
	}
}
