/*
 * Ranking reply with a required error code at tag 0, an optional error message at tag 1 and an
 * optional list of AnchorFansItem at tag 2. When the list tag is absent, items reads back as null
 * rather than as an empty list, so callers must check for null before iterating.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AnchorFansRankResponse extends JceStruct {

	public int errCode = 0;

	public String errMsg = "";

	public ArrayList<AnchorFansItem> items = null;

	public AnchorFansRankResponse() {
	}

	public AnchorFansRankResponse(int errCode, String errMsg, ArrayList<AnchorFansItem> items)
	{
		this.errCode = errCode;
		this.errMsg = errMsg;
		this.items = items;
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.errCode, 0);
		if (this.errMsg != null) {
			jceOutputStream.write(this.errMsg, 1);
		}
		if (this.items != null)
			jceOutputStream.write(this.items, 2);
	}

	static ArrayList<AnchorFansItem> cache_items;

	public void readFrom(JceInputStream jceInputStream)
	{
		this.errCode = jceInputStream.read(this.errCode, 0, true);

		this.errMsg = jceInputStream.readString(1, false);

		this.items = ((ArrayList)jceInputStream.read(cache_items, 2, false));
	}

	/**
	 * The list template holds one blank AnchorFansItem so the stream can take the element type
	 * from its first element when decoding tag 2.
	 */
	static
	{
		cache_items = new ArrayList<>();

		AnchorFansItem item = new AnchorFansItem();
		cache_items.add(item);
	}
}
