/*
 * Wraps the list of keys whose attention state is being queried, encoded as a JCE struct with one
 * required list at tag 1; no field uses tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class NewQueryAttentStateRequest extends JceStruct
{
	static ArrayList<NewAttentKey> cache_attentKeyList;
	public ArrayList<NewAttentKey> attentKeyList;

	static
	{
		cache_attentKeyList = new ArrayList<NewAttentKey>();
		NewAttentKey key = new NewAttentKey();
		cache_attentKeyList.add(key);
	}

	public NewQueryAttentStateRequest()
	{
		this.attentKeyList = null;
	}

	public NewQueryAttentStateRequest(ArrayList<NewAttentKey> attentKeyList)
	{
		this.attentKeyList = null;
		this.attentKeyList = attentKeyList;
	}

	public void readFrom(JceInputStream jceinputstream)
	{
		// Tag 1 is required, so decoding fails if the sender omitted the list. The cached
		// one-element list only tells the decoder the element type.
		this.attentKeyList = ((ArrayList)jceinputstream.read(cache_attentKeyList, 1, true));
	}

	public void writeTo(JceOutputStream jceoutputstream)
	{
		jceoutputstream.write(this.attentKeyList, 1);
	}
}
