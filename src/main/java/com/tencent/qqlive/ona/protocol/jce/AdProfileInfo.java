/*
 * Reports one ad profile entry as JCE tags 0 to 2: an order id, a creative id and landing-page
 * URLs. All tags are optional on read and written only when non-null. This struct is the element
 * type of the list in AdProfileRequest and the nested struct in AdProfileItem.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdProfileInfo extends JceStruct
{
/**
 * 购买或者订单系统唯一标示singleid
 */
	public String orderId = "";
/**
 * 创意ID
 */
	public String creativeId = "";
/**
 * 落地页跳转链接
 */
	public ArrayList<String> destUrlList = null;
	public AdProfileInfo()
	{
	}
	public void readFrom(JceInputStream _is)
	{
		this.orderId = _is.readString(0, false);
		this.creativeId = _is.readString(1, false);
		this.destUrlList = (ArrayList<String>)_is.read(cache_destUrlList, 2, false);
	}
	/**
	 * A null destUrlList omits tag 2 entirely, whereas an empty list is still written.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (this.orderId != null)
		{
			_os.write(this.orderId, 0);
		}
		if (this.creativeId != null)
		{
			_os.write(this.creativeId, 1);
		}
		if (this.destUrlList != null)
		{
			_os.write(this.destUrlList, 2);
		}
	}
	public AdProfileInfo(String orderId, String creativeId, ArrayList<String> destUrlList)
	{
		this.orderId = orderId;
		this.creativeId = creativeId;
		this.destUrlList = destUrlList;
	}

    static ArrayList<String> cache_destUrlList;
	/**
	 * Seeds the template list with one empty string so that decoding tag 2 knows its elements are
	 * strings.
	 */
	static
	{
		cache_destUrlList = new ArrayList<String>();
		cache_destUrlList.add("");
	}
}
