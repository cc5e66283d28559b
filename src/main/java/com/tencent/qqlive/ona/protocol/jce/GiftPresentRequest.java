/*
 * Request to present one gift, holding a scene key, key type, id, a type code, the GiftNode being
 * given and a flag. These are written and read as JCE tags 0 to 5 in ascending order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GiftPresentRequest extends JceStruct
{
	/**
	 * Template telling the reader that tag 4 decodes as a GiftNode.
	 */
	static GiftNode cache_gift = new GiftNode();

	public String sceneKey = "";
	public int keytype = 0;
	public String id = "";
	public int type = 0;
	public GiftNode gift = null;
	public long flag = 0;

	public GiftPresentRequest()
	{
	}

	public GiftPresentRequest(String sceneKey, int keytype, String id, int type, GiftNode gift, long flag)
	{
		this.sceneKey = sceneKey;
		this.keytype = keytype;
		this.id = id;
		this.type = type;
		this.gift = gift;
		this.flag = flag;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.sceneKey, 0);
		_os.write(this.keytype, 1);
		_os.write(this.id, 2);
		_os.write(this.type, 3);
		// gift is written with no null check. readFrom treats tag 4 as required, so a peer
		// decoding this request needs the gift to be present.
		_os.write(this.gift, 4);
		_os.write(this.flag, 5);
	}

	public void readFrom(JceInputStream _is)
	{
		this.sceneKey = _is.readString(0, true);
		this.keytype =  _is.read(this.keytype, 1, true);
		this.id = _is.readString(2, true);
		this.type =  _is.read(this.type, 3, true);
		this.gift = (GiftNode) _is.read(cache_gift, 4, true);
		// flag is the only optional tag, and when it is absent the field keeps its current value.
		this.flag = _is.read(this.flag, 5, false);
	}
}
