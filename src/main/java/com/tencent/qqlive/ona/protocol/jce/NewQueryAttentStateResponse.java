/*
 * Carries the reply to an attention-state query: a required error code at tag 1 and an optional
 * item list at tag 2. Both fields are read and written in that tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class NewQueryAttentStateResponse extends JceStruct
{
	static ArrayList<NewAttentItem> cache_attentItemList;
	public ArrayList<NewAttentItem> attentItemList;
	public int errCode;

	/**
	 * The one placeholder item gives the decoder the element type for the list at tag 2. It serves
	 * only as a type template.
	 */
	static
	{
		cache_attentItemList = new ArrayList<NewAttentItem>();
		NewAttentItem item = new NewAttentItem();
		cache_attentItemList.add(item);
	}

	public NewQueryAttentStateResponse()
	{
		this.errCode = 0;
		this.attentItemList = null;
	}

	public NewQueryAttentStateResponse(int errCode, ArrayList<NewAttentItem> attentItemList)
	{
		this.errCode = 0;
		this.attentItemList = null;
		this.errCode = errCode;
		this.attentItemList = attentItemList;
	}

	public void readFrom(JceInputStream jceinputstream)
	{
		this.errCode = jceinputstream.read(this.errCode, 1, true);
		this.attentItemList = ((ArrayList)jceinputstream.read(cache_attentItemList, 2, false));
	}

	public void writeTo(JceOutputStream jceoutputstream)
	{
		jceoutputstream.write(this.errCode, 1);
		// When the list is null, tag 2 is skipped, and a reader then gets null back for
		// attentItemList.
		if (this.attentItemList != null)
			jceoutputstream.write(this.attentItemList, 2);
	}
}
