/*
 * Channel list response: an error code and a version come first, and both are required on read.
 * Optional payloads follow under JCE tags up to 9: the main item list, a personalised list, a
 * category list, sort and area numbers, two id strings and an action. The nested lists decode
 * through the ChannelListItem and ChannelListPersonalizeData readers. Any change to those tag
 * layouts therefore changes this response's wire format too.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ChannelListResponse extends JceStruct
{
	/**
	 * Prototypes for the list, struct and action tags. Each list prototype holds one element so
	 * the reader can tell element types, and all are built once in the static block.
	 */
	static ArrayList<ChannelListItem> cache_list;
	static ChannelListPersonalizeData cache_personalizeData;
	static ArrayList<ChannelCategory> cache_categoryList;
	static Action cache_action;

	public ChannelListResponse()
	{
		this.errCode = 0;
		this.version = 0;
		this.list = null;
		this.personalizeData = null;
		this.serverSortType = 0;
		this.categoryList = null;
		this.areaType = 0;
		this.defaultChannelId = "";
		this.navBucketId = "";
		this.action = null;
	}

	public ChannelListResponse(int errCode, int version, ArrayList<ChannelListItem> list, ChannelListPersonalizeData personalizeData, int serverSortType, ArrayList<ChannelCategory> categoryList, int areaType, String defaultChannelId, String navBucketId, Action action)
	{
		this.errCode = errCode;
		this.version = version;
		this.list = list;
		this.personalizeData = personalizeData;
		this.serverSortType = serverSortType;
		this.categoryList = categoryList;
		this.areaType = areaType;
		this.defaultChannelId = defaultChannelId;
		this.navBucketId = navBucketId;
		this.action = action;
	}

	public void writeTo(JceOutputStream _os)
	{
		// errCode, version, serverSortType and areaType are ints and always written, so tags 0, 1,
		// 4 and 6 appear in every encoded response. The reference fields are emitted only when
		// non-null.
		_os.write(this.errCode, 0);
		_os.write(this.version, 1);
		if(this.list != null)
			_os.write(this.list, 2);
		if(this.personalizeData != null)
			_os.write(this.personalizeData, 3);
		_os.write(this.serverSortType, 4);
		if(this.categoryList != null)
			_os.write(this.categoryList, 5);
		_os.write(this.areaType, 6);
		if(this.defaultChannelId != null)
			_os.write(this.defaultChannelId, 7);
		if(this.navBucketId != null)
			_os.write(this.navBucketId, 8);
		if(this.action != null)
			_os.write(this.action, 9);
	}

	public void readFrom(JceInputStream _is)
	{
		// Tags 0 and 1 are read as required, and everything after them is optional.
		this.errCode = _is.read(this.errCode, 0, true);
		this.version = _is.read(this.version, 1, true);
		this.list = (ArrayList<ChannelListItem>) _is.read(cache_list, 2, false);
		this.personalizeData = (ChannelListPersonalizeData) _is.read(cache_personalizeData, 3, false);
		this.serverSortType = _is.read(this.serverSortType, 4, false);
		this.categoryList = (ArrayList<ChannelCategory>) _is.read(cache_categoryList, 5, false);
		this.areaType = _is.read(this.areaType, 6, false);
		this.defaultChannelId = _is.readString(7, false);
		this.navBucketId = _is.readString(8, false);
		this.action = (Action) _is.read(cache_action, 9, false);
	}

	static
	{
		cache_list = new ArrayList<ChannelListItem>();
		ChannelListItem item = new ChannelListItem();
		cache_list.add(item);
		cache_personalizeData = new ChannelListPersonalizeData();
		cache_categoryList = new ArrayList<ChannelCategory>();
		ChannelCategory category = new ChannelCategory();
		cache_categoryList.add(category);
		cache_action = new Action();
	}

	public int errCode = 0;
	public int version = 0;
	public ArrayList<ChannelListItem> list = null;
	public ChannelListPersonalizeData personalizeData = null;
	public int serverSortType = 0;
	public ArrayList<ChannelCategory> categoryList = null;
	public int areaType = 0;
	public String defaultChannelId = "";
	public String navBucketId = "";
	public Action action = null;
}
