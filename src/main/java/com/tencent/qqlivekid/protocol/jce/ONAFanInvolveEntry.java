/*
 * Wraps one FanInvolveItem and serializes it under JCE tag 0 as a required struct. readFrom
 * decodes it using a static empty FanInvolveItem, created when the class loads, as the type
 * prototype, and display and displaySimple print the single field.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ONAFanInvolveEntry extends JceStruct implements Cloneable {
	/**
	 * Shared by all instances and only passed to the stream as the struct type for tag 0.
	 */
	static FanInvolveItem cacheFanItem;
	public FanInvolveItem fanItem = null;

	public ONAFanInvolveEntry() {
	}

	public ONAFanInvolveEntry(FanInvolveItem fanItem) {
		this.fanItem = fanItem;
	}

	public FanInvolveItem getFanItem() {
		return fanItem;
	}

	public void setFanItem(FanInvolveItem fanItem) {
		this.fanItem = fanItem;
	}

	@Override
	public boolean equals(Object o) {
		if (null == o) return false;
		ONAFanInvolveEntry t = (ONAFanInvolveEntry) o;
		return (JceUtil.equals(this.fanItem, t.fanItem));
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
			// Shallow copy: the clone points to the same FanInvolveItem as the original.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		// Written without a null check, matching readFrom, which requires tag 0.
		_os.write(fanItem, 0);
	}

	static {
		cacheFanItem = new FanInvolveItem();
	}

	public void readFrom(JceInputStream _is) {
		this.fanItem = (FanInvolveItem) _is.read(cacheFanItem, 0, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.fanItem, "fanItem");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// false marks this as the last field, so no separator follows it.
		_ds.displaySimple(this.fanItem, false);
	}

	public String className() {
		return "jce.ONAFanInvolveEntry";
	}

	public String fullClassName() {
		return "com.tencent.qqlivekid.protocol.jce.ONAFanInvolveEntry";
	}

}
