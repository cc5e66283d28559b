/*
 * Response struct returning an error code and, optionally, the ShareItem to share.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ShareItemDetailResponse extends JceStruct
{
	/**
	 * Template telling the stream to decode tag 1 as a ShareItem.
	 */
	static ShareItem cache_shareItem = new ShareItem();
	public int errCode;
	public ShareItem shareItem;
	public ShareItemDetailResponse()
	{
		this.errCode = 0;
		this.shareItem = null;
	}
	public ShareItemDetailResponse(int errCode, ShareItem shareItem)
	{
		this.errCode = 0;
		this.shareItem = null;
		this.errCode = errCode;
		this.shareItem = shareItem;
	}
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.errCode, 0);
		// The item is omitted when null, which readFrom accepts because it reads tag 1 as
		// optional; tag 0 is always written and required.
		if(this.shareItem != null)
		{
			_os.write(this.shareItem, 1);
		}
	}
	public void readFrom(JceInputStream _is)
	{
		this.errCode = _is.read(this.errCode, 0, true);
		this.shareItem = (ShareItem)_is.read(cache_shareItem, 1, false);
	}
}
