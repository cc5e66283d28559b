/*
 * Empty placeholder ad item with the slot position where it appears. It is pinged with
 * TadPing.pingEmpty instead of as an order exposure.
 */
package com.tencent.tad.data;

public class TadEmptyItem extends TadPojo {

	// 空白广告出现位置
	public int position;

	/**
	 * cid starts as "" rather than null.
	 */
	public TadEmptyItem() {
		cid = "";
	}
	
	@Override
	public String toString() {
		StringBuilder ret = new StringBuilder("TadEmptyItem[");
		ret.append(this.oid);
		ret.append(",").append(this.channel);
		ret.append(",").append(this.loc);
		ret.append(",").append(this.loid);
		ret.append(",").append(this.serverData);
		ret.append(",").append(this.seq);
		ret.append(",").append(this.index);
		ret.append(",");
		ret.append(",").append(this.loadId);
		ret.append(",").append(this.requestId);
		ret.append("]");
		return ret.toString();
	}

}
