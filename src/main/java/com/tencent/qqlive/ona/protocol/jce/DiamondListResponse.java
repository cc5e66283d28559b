/*
 * Price-list reply holding two ints (errCode and totLine), a required list of DiamondConsumeItem
 * and an optional activity description at tags 0 to 3. Only activityDesc may be missing on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 钻石兑换价目表回包。
 */
public final class DiamondListResponse extends JceStruct
{
	public int errCode = 0;
	public int totLine = 0;
	public ArrayList<DiamondConsumeItem> diamondList = null;
	public String activityDesc = "";

	public DiamondListResponse()
	{
	}

	public DiamondListResponse(int errCode, int totLine, ArrayList<DiamondConsumeItem> diamondList, String activityDesc)
	{
		this.errCode = errCode;
		this.totLine = totLine;
		this.diamondList = diamondList;
		this.activityDesc = activityDesc;
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(errCode, 0);
		stream.write(totLine, 1);
		stream.write(diamondList, 2);
		if (null != activityDesc)
		{
			stream.write(activityDesc, 3);
		}
	} 

	/**
	 * Template list holding one default DiamondConsumeItem, built once at class load, which gives
	 * the reader the element type for tag 2.
	 */
	static ArrayList<DiamondConsumeItem> cache_diamondList = new ArrayList<DiamondConsumeItem>();
	static
	{
		DiamondConsumeItem vType_0 = new DiamondConsumeItem();
		cache_diamondList.add(vType_0);
	}

	public void readFrom(JceInputStream stream)
	{
		errCode = stream.read(errCode, 0, true);
		totLine = stream.read(totLine, 1, true);
		// Read with the required flag, unlike the optional lists in the other responses here.
		diamondList = (ArrayList<DiamondConsumeItem>)stream.read(cache_diamondList, 2, true);
		activityDesc = stream.readString(3, false);
	}

};
