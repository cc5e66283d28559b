/*
 * Carries the fields of a channel module plugin data request as JCE tags 0 to 15. These are scence
 * and modId first, then optional identifier strings, two string lists and a nested AdRequestInfo.
 * writeTo emits the two ints unconditionally and each reference field only when non-null. readFrom
 * reads the same tags in ascending order and requires only tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ChannelModPluginDataRequest extends JceStruct
{
	/**
	 * cache_cids and cache_adContextList each hold one empty string, so the reader decodes tags 10
	 * and 13 as lists of strings. cache_adRequestInfo is the prototype for the struct at tag 14.
	 */
	static ArrayList<String> cache_cids;
	static ArrayList<String> cache_adContextList;
	static AdRequestInfo cache_adRequestInfo;

	public ChannelModPluginDataRequest()
	{
		this.scence = 0;
		this.modId = 0;
		this.channelItemId = "";
		this.lid = "";
		this.cid = "";
		this.vid = "";
		this.historyVid = "";
		this.expansion = "";
		this.outWebId = "";
		this.pid = "";
		this.cids = null;
		this.position = "";
		this.rawdata = "";
		this.adContextList = null;
		this.adRequestInfo = null;
		this.dataKey = "";
	}

	public ChannelModPluginDataRequest(int scence, int modId, String channelItemId, String lid, String cid, String vid, String historyVid, String expansion, String outWebId, String pid, ArrayList<String> cids, String position, String rawdata, ArrayList<String> adContextList, AdRequestInfo adRequestInfo, String dataKey)
	{
		this.scence = scence;
		this.modId = modId;
		this.channelItemId = channelItemId;
		this.lid = lid;
		this.cid = cid;
		this.vid = vid;
		this.historyVid = historyVid;
		this.expansion = expansion;
		this.outWebId = outWebId;
		this.pid = pid;
		this.cids = cids;
		this.position = position;
		this.rawdata = rawdata;
		this.adContextList = adContextList;
		this.adRequestInfo = adRequestInfo;
		this.dataKey = dataKey;
	}

	public void writeTo(JceOutputStream _os)
	{
		// scence and modId have no null state and are always written. A new request keeps its
		// default empty strings and null collections, so it emits tags 0 to 9, 11, 12 and 15: 13
		// of the 16 tags.
		_os.write(this.scence, 0);
		_os.write(this.modId, 1);
		if(this.channelItemId != null)
			_os.write(this.channelItemId, 2);
		if(this.lid != null)
			_os.write(this.lid, 3);
		if(this.cid != null)
			_os.write(this.cid, 4);
		if(this.vid != null)
			_os.write(this.vid, 5);
		if(this.historyVid != null)
			_os.write(this.historyVid, 6);
		if(this.expansion != null)
			_os.write(this.expansion, 7);
		if(this.outWebId != null)
			_os.write(this.outWebId, 8);
		if(this.pid != null)
			_os.write(this.pid, 9);
		if(this.cids != null)
			_os.write(this.cids, 10);
		if(this.position != null)
			_os.write(this.position, 11);
		if(this.rawdata != null)
			_os.write(this.rawdata, 12);
		if(this.adContextList != null)
			_os.write(this.adContextList, 13);
		if(this.adRequestInfo != null)
			_os.write(this.adRequestInfo, 14);
		if(this.dataKey != null)
			_os.write(this.dataKey, 15);
	}

	public void readFrom(JceInputStream _is)
	{
		// Both ints are read as required, while any of the remaining tags may be absent.
		this.scence = _is.read(this.scence, 0, true);
		this.modId = _is.read(this.modId, 1, true);
		this.channelItemId = _is.readString(2, false);
		this.lid = _is.readString(3, false);
		this.cid = _is.readString(4, false);
		this.vid = _is.readString(5, false);
		this.historyVid = _is.readString(6, false);
		this.expansion = _is.readString(7, false);
		this.outWebId = _is.readString(8, false);
		this.pid = _is.readString(9, false);
		// The element type of the decoded list comes from the one-element prototype, not from this
		// cast. Under erasure the cast is unchecked.
		this.cids = (ArrayList<String>) _is.read(cache_cids, 10, false);
		this.position = _is.readString(11, false);
		this.rawdata = _is.readString(12, false);
		this.adContextList = (ArrayList<String>) _is.read(cache_adContextList, 13, false);
		this.adRequestInfo = (AdRequestInfo) _is.read(cache_adRequestInfo, 14, false);
		this.dataKey = _is.readString(15, false);
	}

	static
	{
		cache_cids = new ArrayList<String>();
		cache_cids.add("");
		cache_adContextList = new ArrayList<String>();
		cache_adContextList.add("");
		cache_adRequestInfo = new AdRequestInfo();
	}

	public int scence = 0;
	public int modId = 0;
	public String channelItemId = "";
	public String lid = "";
	public String cid = "";
	public String vid = "";
	public String historyVid = "";
	public String expansion = "";
	public String outWebId = "";
	public String pid = "";
	public ArrayList<String> cids = null;
	public String position = "";
	public String rawdata = "";
	public ArrayList<String> adContextList = null;
	public AdRequestInfo adRequestInfo = null;
	public String dataKey = "";
}
