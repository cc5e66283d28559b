/*
 * One reservation entry that pairs a key string at tag 0 with a state byte at tag 1. Both are
 * written unconditionally and both are required on read, so a missing tag fails decoding. It is
 * the element type of the reservation request and response lists.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 预约信息
 */

public final class MarketAttentItem extends JceStruct
{

	//针对某个关键字的预约

	public String attentKey = "";


	//预约状态

	public byte attentState = 0;

	public MarketAttentItem()
	{

	}


	public MarketAttentItem(String attentKey, byte attentState)
	{
		this.attentKey = attentKey;
		this.attentState = attentState;
	}


	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.attentKey, 0);
		_os.write(this.attentState, 1);
	}


	@Override
	public void readFrom(JceInputStream _is)
	{
		this.attentKey = _is.readString(0, true);
		this.attentState = _is.read(this.attentState, 1, true);
	}
}
