/*
 * Wraps a list of MarketAttentItem entries with a single byte option, forming one follow request.
 * writeTo emits the list at tag 0 and the option at tag 1. readFrom requires both tags and decodes
 * the list through a one-element prototype, so each entry becomes a MarketAttentItem.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class MarketAttentRequest extends JceStruct
		implements
			Cloneable {

	/**
	 * Null by default, but readFrom requires tag 0, so an encoded request must carry a list.
	 */
	public ArrayList<MarketAttentItem> attentKeyList = null;
	public byte option = (byte) 0;

	public MarketAttentRequest() {
	}

	public MarketAttentRequest(ArrayList<MarketAttentItem> attentKeyList,
			byte option) {
		this.attentKeyList = attentKeyList;
		this.option = option;
	}

	public ArrayList<MarketAttentItem> getAttentKeyList() {
		return attentKeyList;
	}

	public void setAttentKeyList(ArrayList<MarketAttentItem> attentKeyList) {
		this.attentKeyList = attentKeyList;
	}

	public byte getOption() {
		return option;
	}

	public void setOption(byte option) {
		this.option = option;
	}

	/**
	 * Equal when the item lists match under JceUtil.equals and the option bytes are the same.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		MarketAttentRequest t = (MarketAttentRequest) o;
		return (JceUtil.equals(this.attentKeyList, t.attentKeyList) && JceUtil
				.equals(this.option, t.option));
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

	public void writeTo(JceOutputStream _os) {
		_os.write(attentKeyList, 0);
		_os.write(option, 1);
	}

	/**
	 * Holds one blank MarketAttentItem so the stream has an element type for tag 0; it is shared
	 * by all instances and not changed here.
	 */
	static ArrayList<MarketAttentItem> cacheAttentKeyList;
	static {
		cacheAttentKeyList = new ArrayList<MarketAttentItem>();
		MarketAttentItem item = new MarketAttentItem();
		cacheAttentKeyList.add(item);
	}

	/**
	 * The unchecked cast relies on the prototype's element type. The current option is passed as
	 * the default, but tag 1 is required, so that default never replaces a missing value.
	 */
	public void readFrom(JceInputStream _is) {
		this.attentKeyList = (ArrayList<MarketAttentItem>) _is.read(
				cacheAttentKeyList, 0, true);
		this.option = _is.read(option, 1, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.attentKeyList, "attentKeyList");
		_ds.display(this.option, "option");
	}

	/**
	 * option is last and passes false, leaving no trailing separator.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.attentKeyList, true);
		_ds.displaySimple(this.option, false);
	}
	
	public String className() {
		return "jce.MarketAttentRequest";
	}
	
	public String fullClassName() {
		return "com.tencent.qqlivekid.protocol.jce.MarketAttentRequest";
	}
}
