/*
 * Pairs an AdProfileInfo with a list of strings as JCE tags 0 and 1, and is itself the element
 * type of the list in AdProfileResponse. Both tags are optional on read and skipped on write when
 * null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdProfileItem extends JceStruct
{
/**
 * 上报透传数据
 */
	public AdProfileInfo adProfileInfo = null;
/**
 * 补充区间列表
 */
	public ArrayList<String> mappingList = null;
	public AdProfileItem()
	{
	}
	public void readFrom(JceInputStream _is)
	{
		this.adProfileInfo = (AdProfileInfo)_is.read(cache_adProfileInfo, 0, false);
		this.mappingList = (ArrayList<String>)_is.read(cache_mappingList, 1, false);
	}
	public void writeTo(JceOutputStream _os)
	{
		if (this.adProfileInfo != null)
		{
			_os.write(this.adProfileInfo, 0);
		}
		if (this.mappingList != null)
		{
			_os.write(this.mappingList, 1);
		}
	}
	public AdProfileItem(AdProfileInfo adProfileInfo, ArrayList<String> mappingList)
	{
		this.adProfileInfo = adProfileInfo;
		this.mappingList = mappingList;
	}

	/**
	 * Static templates that tell the stream to decode tag 0 as an AdProfileInfo and tag 1 as a
	 * string list. They are set up when the class loads, before any readFrom runs.
	 */
	static AdProfileInfo cache_adProfileInfo = new AdProfileInfo();
    static ArrayList<String> cache_mappingList;
	static
	{
		cache_mappingList = new ArrayList<String>();
		cache_mappingList.add("");
	}
}
