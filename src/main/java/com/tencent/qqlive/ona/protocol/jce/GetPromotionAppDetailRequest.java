/*
 * Carries the key of a promotional app plus three optional ids in tags 0 to 3 of a JCE struct.
 * writeTo and readFrom must keep the same tag numbers.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetPromotionAppDetailRequest extends JceStruct
{
	public String promotionAppKey = "";
	public String vid = "";
	public String cid = "";
	public String lid = "";
	
	public GetPromotionAppDetailRequest()
	{
	}

	public GetPromotionAppDetailRequest(String promotionAppKey, String vid, String cid, String lid)
	{
		this.promotionAppKey = promotionAppKey;
		this.vid = vid;
		this.cid = cid;
		this.lid = lid;
	}
	
	public void writeTo(JceOutputStream _os) 
	{
		// Tag 0 is written without a null check and is read as required, so promotionAppKey must
		// be set before serializing.
		_os.write(promotionAppKey, 0);
		// Null ids are skipped, which the optional reads of tags 1 to 3 accept.
		if (vid != null) 
		{
			_os.write(vid, 1);
		}
		if (cid != null) 
		{
			_os.write(cid, 2);
		}
		if (lid != null) 
		{
			_os.write(lid, 3);
		}
	}
	
	public void readFrom(JceInputStream _is)
	{
		promotionAppKey = _is.readString(0, true);
		vid = _is.readString(1, false);
		cid = _is.readString(2, false);
		lid = _is.readString(3, false);
	}
}
