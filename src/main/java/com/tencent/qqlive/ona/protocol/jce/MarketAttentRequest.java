/*
 * Reservation request with a list of MarketAttentItem at tag 0 and an operation byte at tag 1.
 * Both are required on read, and writeTo writes the list without a null check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 预约接口请求
 */

public final class MarketAttentRequest extends JceStruct
{
	/**
	 * Its one placeholder element, added in the static block, tells the reader the element type of
	 * the list.
	 */
	static ArrayList<MarketAttentItem> cache_attentKeyList = new ArrayList<>();


	//预约关键字列表

	public ArrayList<MarketAttentItem> attentKeyList = null;


	//操作

	public byte option = 0;

	static
	{
		MarketAttentItem item = new MarketAttentItem();
		cache_attentKeyList.add(item);
	}

	public MarketAttentRequest()
	{

	}


	public MarketAttentRequest(ArrayList<MarketAttentItem> attentKeyList, byte option)
	{
		this.attentKeyList = attentKeyList;
		this.option = option;
	}


	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.attentKeyList, 0);
		_os.write(this.option, 1);
	}


	@Override
	public void readFrom(JceInputStream _is)
	{
		this.attentKeyList = (ArrayList) _is.read(cache_attentKeyList, 0, true);
		this.option = _is.read(this.option, 1, true);
	}
}
