/*
 * Holds one gift entry (id, count, optional item detail and give time) and converts it to and from
 * JCE tagged binary form. writeTo and readFrom must use the same tag numbers, 0 to 3, for a peer
 * to decode it.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GiftNode extends JceStruct
{
	/**
	 * Template passed to the reader so it knows that tag 2 holds a LiveGiftItem.
	 */
	static LiveGiftItem cache_info = new LiveGiftItem();

	public String id = "";
	public int num = 0;
	public com.tencent.qqlive.ona.protocol.jce.LiveGiftItem info = null;
	public int givetime = 0;

	public GiftNode()
	{
	}

	public GiftNode(String id, int num, com.tencent.qqlive.ona.protocol.jce.LiveGiftItem info, int givetime)
	{
		this.id = id;
		this.num = num;
		this.info = info;
		this.givetime = givetime;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.id, 0);
		_os.write(this.num, 1);
		// When info is null, tag 2 is left out of the output. readFrom accepts this because it
		// reads tag 2 as optional.
		if (null != this.info)
		{
			_os.write(this.info, 2);
		}
		_os.write(this.givetime, 3);
	}

	public void readFrom(JceInputStream _is)
	{
		this.id = _is.readString(0, true);

		// A missing tag 0 or 1 makes the read fail. Tag 3 is optional, and if it is absent
		// givetime keeps its current value.
		this.num =  _is.read(this.num, 1, true);

		this.info = (com.tencent.qqlive.ona.protocol.jce.LiveGiftItem) _is.read(cache_info, 2, false);

		this.givetime =  _is.read(this.givetime, 3, false);
	}
}
