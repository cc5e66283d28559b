/*
 * Holds a list of discovery entry items plus two report strings and encodes them as JCE tags 0 to
 * 2. The list at tag 0 is required on read and written without a guard, while the two report
 * strings are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 *  发现页入口,包括入口
 */
public final class ONADiscoveryEntry extends JceStruct {
	/**
	 * Prototype list whose single DiscoveryEntryItem tells the stream the element type when
	 * decoding tag 0; it is built in the static block.
	 */
	static ArrayList<DiscoveryEntryItem> cache_discoveryEntryLists;
	

	public ArrayList<DiscoveryEntryItem> discoveryEntryLists = null;


	public String reportKey = "";


	public String reportParams = "";

	public ONADiscoveryEntry() {
	}

	public ONADiscoveryEntry(ArrayList<DiscoveryEntryItem> discoveryEntryLists, String reportKey, String reportParams) {
		this.discoveryEntryLists = discoveryEntryLists;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}


	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(discoveryEntryLists, 0);
		if (reportKey != null) {
			jceOutputStream.write(reportKey, 1);
		}
		if (reportParams != null) {
			jceOutputStream.write(reportParams, 2);
		}
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		// The unchecked cast depends on that prototype holding DiscoveryEntryItem elements.
		discoveryEntryLists = (ArrayList<DiscoveryEntryItem>) jceInputStream.read(cache_discoveryEntryLists, 0, true);
		reportKey = jceInputStream.readString(1, false);
		reportParams = jceInputStream.readString(2, false);
	}

	static
	{
		cache_discoveryEntryLists = new ArrayList<DiscoveryEntryItem>();
		DiscoveryEntryItem tmp_DiscoveryEntryItem_0 = new DiscoveryEntryItem();
		cache_discoveryEntryLists.add(tmp_DiscoveryEntryItem_0);
	}


}
