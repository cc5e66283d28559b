/*
 * Popularity-list reply as a JCE struct: an error code, an Integer-to-String map, a list of
 * PKGroupInfo, and an optional string. Tags 0 to 2 are written unconditionally and required on
 * read. Tag 3 is skipped when null and optional on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class PKPopularityListResponse extends JceStruct
{
	/**
	 * Map template for tag 1. Its single entry, 0 mapped to an empty string, gives read the key
	 * and value types.
	 */
	static Map<Integer, String> cache_groupConfigs = new HashMap<Integer, String>();
	/**
	 * List template for tag 2. Its single PKGroupInfo entry, added in the second static block,
	 * gives read the element type.
	 */
	static ArrayList<PKGroupInfo> cache_vecGroupInfo = new ArrayList<PKGroupInfo>();
	
	static
	{
		Integer _k0 = 0;
		String _v0 = "";
		cache_groupConfigs.put(_k0, _v0);
	}
	
	/**
	 * Static blocks run in textual order after the static field initializers, so both templates
	 * are filled before any readFrom can use them.
	 */
	static
	{
		PKGroupInfo tmp = new PKGroupInfo();
		cache_vecGroupInfo.add(tmp);
	}

	public int errCode = 0;
	public Map<Integer, String> groupConfigs = null;
	public ArrayList<PKGroupInfo> vecGroupInfo = null;
	public String propsDataKey = "";

	public PKPopularityListResponse()
	{
	}

	public PKPopularityListResponse(int _errCode, Map<Integer, String> _groupConfigs, ArrayList<PKGroupInfo> _vecGroupInfo, String _propsDataKey)
	{
		this.errCode = _errCode;
		this.groupConfigs = _groupConfigs;
		this.vecGroupInfo = _vecGroupInfo;
		this.propsDataKey = _propsDataKey;
	}

	@Override
	public void writeTo(JceOutputStream oos)
	{
		oos.write(this.errCode, 0);
		oos.write(this.groupConfigs, 1);
		oos.write(this.vecGroupInfo, 2);
		if (this.propsDataKey != null) {
			oos.write(this.propsDataKey, 3);
		}
	}

	@Override
	public void readFrom(JceInputStream ois)
	{
		this.errCode = ois.read(this.errCode, 0, true);

		this.groupConfigs = (Map<Integer, String>)ois.read(cache_groupConfigs, 1, true);

		// Each list element is decoded through PKGroupInfo.readFrom, where all of its own fields
		// are optional.
		this.vecGroupInfo = (ArrayList<PKGroupInfo>)ois.read(cache_vecGroupInfo, 2, true);

		this.propsDataKey = ois.readString(3, false);

	}

}
