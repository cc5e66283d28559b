/*
 * Wraps a single list of discovery entry items and moves it to and from the JCE tagged format
 * under tag 0. writeTo writes the list as it is, and readFrom reads it back as a required field,
 * using a one-element static list as the prototype that tells the stream the element type.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ONADiscoveryEntry extends JceStruct implements Cloneable {
	/**
	 * Built once in the static block with one empty DiscoveryEntryItem; that sample element gives
	 * the decoder the element type.
	 */
	static ArrayList<DiscoveryEntryItem> cacheDiscoveryEntryLists;

	public ONADiscoveryEntry() {
	}

	public ONADiscoveryEntry(ArrayList<DiscoveryEntryItem> discoveryEntryLists) {
		this.discoveryEntryLists = discoveryEntryLists;
	}

	public ArrayList<DiscoveryEntryItem> getDiscoveryEntryLists() {
		return discoveryEntryLists;
	}

	public void setDiscoveryEntryLists(ArrayList<DiscoveryEntryItem> discoveryEntryLists) {
		this.discoveryEntryLists = discoveryEntryLists;
	}

	@Override
	public boolean equals(Object o) {
		if (null == o) return false;
		ONADiscoveryEntry t = (ONADiscoveryEntry) o;
		return (JceUtil.equals(this.discoveryEntryLists, t.discoveryEntryLists));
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
			// The copy shares the same ArrayList, so adding or removing items through either
			// object affects both.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		// Written without a null check, matching readFrom, which treats tag 0 as required.
		_os.write(discoveryEntryLists, 0);
	}

	static {
		cacheDiscoveryEntryLists = new ArrayList<DiscoveryEntryItem>();
		DiscoveryEntryItem item = new DiscoveryEntryItem();
		cacheDiscoveryEntryLists.add(item);

	}

	/**
	 * Although declared after the static block, this is an instance field, so its null default is
	 * set on each new object before any constructor body runs.
	 */
	public ArrayList<DiscoveryEntryItem> discoveryEntryLists = null;

	public void readFrom(JceInputStream _is) {
		this.discoveryEntryLists = (ArrayList<DiscoveryEntryItem>) _is.read(cacheDiscoveryEntryLists, 0, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.discoveryEntryLists, "discoveryEntryLists");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.discoveryEntryLists, false);
	}

	public String className() {
		return "jce.ONADiscoveryEntry";
	}

	public String fullClassName() {
		return "com.tencent.qqlivekid.protocol.jce.ONADiscoveryEntry";
	}

}
