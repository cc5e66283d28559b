/*
 * Negative-feedback request that sends a required data key at tag 0 and an optional list of chosen
 * option IDs at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 视频负反馈请求包
 */
public final class DislikeVideoRequest extends JceStruct
{
	//背书的唯一标识
	public String dataKey = "";
	//用户选定的问题选项id
	public ArrayList<String> optionIds = null;

	public DislikeVideoRequest()
	{
	}

	public DislikeVideoRequest(String dataKey, ArrayList<String> optionIds)
	{
		this.dataKey = dataKey;
		this.optionIds = optionIds;
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(dataKey, 0);
		// A null list omits tag 1 entirely, while an empty list is still written.
		if (null != optionIds)
		{
			stream.write(optionIds, 1);
		}
	}

	/**
	 * Its single empty string marks the element type as String when reading tag 1.
	 */
	static ArrayList<String> cache_optionIds = new ArrayList<String>();
	static
	{
		cache_optionIds.add("");
	}

	public void readFrom(JceInputStream stream)
	{
		dataKey = stream.readString(0, true);
		optionIds = (ArrayList<String>)stream.read(cache_optionIds, 1, false);
	}

};
