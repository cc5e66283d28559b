/*
 * Reservation response with a required error code at tag 0 and an optional list of
 * MarketAttentItem at tag 1. The list is skipped on write when null and can stay null after
 * reading if tag 1 is absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 预约响应
 */

public final class MarketAttentResponse extends JceStruct
{
	static ArrayList<MarketAttentItem> cache_attentItemList = new ArrayList<>();


	//错误码

	public int errCode = 0;


	//预约项列表

	public ArrayList<MarketAttentItem> attentItemList = null;

	/**
	 * Adds the one placeholder element the reader uses to learn the element type of the list at
	 * tag 1.
	 */
	static
	{
		MarketAttentItem item = new MarketAttentItem();
		cache_attentItemList.add(item);
	}

	public MarketAttentResponse()
	{

	}


	public MarketAttentResponse(int errCode, ArrayList<MarketAttentItem> attentItemList)
	{
		this.errCode = errCode;
		this.attentItemList = attentItemList;
	}


	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.errCode, 0);
		if (null != this.attentItemList)
		{
			_os.write(this.attentItemList, 1);
		}
	}


	@Override
	public void readFrom(JceInputStream _is)
	{
		this.errCode = _is.read(this.errCode, 0, true);
		this.attentItemList = (ArrayList) _is.read(cache_attentItemList, 1, false);
	}
}
