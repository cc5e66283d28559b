/*
 * Returns the result of a profile request: an error code at tag 0, an optional message at tag 1
 * and a list of AdProfileItem at tag 2. The code is required on read and always written, while the
 * message and list are dropped on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdProfileResponse extends JceStruct
{
/**
 * 返回码,0-成功 1-无广告
 */
	public int errCode = 0;
/**
 * 错误信息
 */
	public String errMsg = "";
/**
 * 补充区间列表
 */
	public ArrayList<AdProfileItem> adProfileItemList = null;
	public AdProfileResponse()
	{
	}
	public void readFrom(JceInputStream _is)
	{
		this.errCode = _is.read(this.errCode, 0, true);
		this.errMsg = _is.readString(1, false);
		// The element type for this list comes from the single AdProfileItem held in
		// cache_adProfileItemList.
		this.adProfileItemList = (ArrayList<AdProfileItem>)_is.read(cache_adProfileItemList, 2, false);
	}
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.errCode, 0);
		if (this.errMsg != null)
		{
			_os.write(this.errMsg, 1);
		}
		if (this.adProfileItemList != null)
		{
			_os.write(this.adProfileItemList, 2);
		}
	}
	public AdProfileResponse(int errCode, String errMsg, ArrayList<AdProfileItem> adProfileItemList)
	{
		this.errCode = errCode;
		this.errMsg = errMsg;
		this.adProfileItemList = adProfileItemList;
	}

    static ArrayList<AdProfileItem> cache_adProfileItemList;
	/**
	 * Built once at class load, before any readFrom can use it as a template.
	 */
	static
	{
		cache_adProfileItemList = new ArrayList<AdProfileItem>();
		AdProfileItem _tmp_adProfileItemList0 = new AdProfileItem();
		cache_adProfileItemList.add(_tmp_adProfileItemList0);
	}
}
