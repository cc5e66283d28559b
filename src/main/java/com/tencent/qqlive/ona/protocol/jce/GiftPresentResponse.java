/*
 * Response to a gift presentation, holding a return code, the resulting GiftNode and a flag as JCE
 * tags 0 to 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GiftPresentResponse extends JceStruct
{
	/**
	 * Template telling the reader that tag 1 decodes as a GiftNode.
	 */
	static GiftNode cache_gift = new GiftNode();

	public int retcode = 0;
	public GiftNode gift = null;
	public long flag = 0;

	public GiftPresentResponse()
	{
	}

	public GiftPresentResponse(int retcode, GiftNode gift, long flag)
	{
		this.retcode = retcode;
		this.gift = gift;
		this.flag = flag;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.retcode, 0);
		_os.write(this.gift, 1);
		_os.write(this.flag, 2);
	}

	public void readFrom(JceInputStream _is)
	{
		this.retcode =  _is.read(this.retcode, 0, true);
		// Tag 1 is required, so decoding fails if the gift is absent. The optional flag that
		// follows keeps its prior value when it is missing.
		this.gift = (GiftNode) _is.read(cache_gift, 1, true);
		this.flag = _is.read(this.flag, 2, false);
	}
}
