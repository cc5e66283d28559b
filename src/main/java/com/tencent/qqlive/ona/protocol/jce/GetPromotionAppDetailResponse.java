/*
 * Wraps a result code and an optional PromotionAppDetail for JCE transport. errCode sits at
 * required tag 0 and the detail at optional tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetPromotionAppDetailResponse extends JceStruct
{
	/**
	 * Static prototype handed to read so the stream knows which struct type to decode at tag 1.
	 * Every instance shares it.
	 */
	static PromotionAppDetail cache_appDetail = new PromotionAppDetail();
	
	public int errCode = 0;
	public PromotionAppDetail appDetail = null;
	
	public GetPromotionAppDetailResponse()
	{
	}

	public GetPromotionAppDetailResponse(int errCode, PromotionAppDetail appDetail)
	{
		this.errCode = errCode;
		this.appDetail = appDetail;
	}
	
	public void writeTo(JceOutputStream _os) 
	{
		_os.write(errCode, 0);
		if (appDetail != null) 
		{
			_os.write(appDetail, 1);
		}
	}
	
	public void readFrom(JceInputStream _is)
	{
		errCode = _is.read(errCode, 0, true);
		appDetail = (PromotionAppDetail) _is.read(cache_appDetail, 1, false);
	}
}
