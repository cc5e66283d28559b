/*
 * Top-up request in which the scene ID, product ID and aid at tags 0 to 2 are read as required,
 * while the sub-scene at tag 3 and the sub-product ID list at tag 4 are read as optional. writeTo
 * always emits tag 3 but skips tag 4 when the list is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 钻石充值请求包
 */
public final class DiamondPayRequest extends JceStruct
{
	//充值场景ID
	public int senceType = 0;
	//商品编号
	public String productId = "";
	//下单aid
	public String aid = "";
	//子场景，可选
	public int subSenceType = 0;
	//子商品id列表
	public ArrayList<String> subProductIdList = null;

	public DiamondPayRequest()
	{
	}

	public DiamondPayRequest(int senceType, String productId, String aid, int subSenceType, ArrayList<String> subProductIdList)
	{
		this.senceType = senceType;
		this.productId = productId;
		this.aid = aid;
		this.subSenceType = subSenceType;
		this.subProductIdList = subProductIdList;
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(senceType, 0);
		stream.write(productId, 1);
		stream.write(aid, 2);
		stream.write(subSenceType, 3);
		if (null != subProductIdList)
		{
			stream.write(subProductIdList, 4);
		}
	}

	/**
	 * Its one empty-string element marks the list as holding strings for the reader, and because
	 * it is static every instance shares it.
	 */
	static ArrayList<String> cache_subProductIdList = new ArrayList<String>();
	static
	{
		cache_subProductIdList.add("");
	}

	public void readFrom(JceInputStream stream)
	{
		senceType = stream.read(senceType, 0, true);
		productId = stream.readString(1, true);
		aid = stream.readString(2, true);
		// When tag 3 is absent, the value passed in (0 on a new instance) is kept as the result.
		subSenceType = stream.read(subSenceType, 3, false);
		subProductIdList = (ArrayList<String>)stream.read(cache_subProductIdList, 4, false);
	}

};
