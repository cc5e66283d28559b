/*
 * Describes one channel list entry and encodes it as JCE tags 0 to 24. The entry holds titles,
 * identifiers, an action, flags, tags and several nested structs. The type is recursive: tag 7
 * holds a list of further ChannelListItem objects, which are encoded and decoded by these same
 * methods. readFrom mirrors writeTo tag for tag, with tags 0 to 4 required and the rest optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ChannelListItem extends JceStruct
{
	/**
	 * Static prototypes handed to the reader, one for each struct, list or map tag, so it knows
	 * which concrete type to build. Each is built once in the static block and shared by every
	 * instance.
	 */
	static Action cache_action;
	static ArrayList<ChannelListItem> cache_subChannelListItem;
	static Map<String, IconTagText> cache_labels;
	static ArrayList<IconTagText> cache_searchTags;
	static ArrayList<ChannelTrigger> cache_channelTrigger;
	static ChannelItemInfo cache_channelItemInfo;
	static ChannelItemConfig cache_channelItemConfig;
	static ArrayList<String> cache_categoryIdList;
	static ChannelInsertItem cache_channelInsertItem;

	public ChannelListItem()
	{
		this.title = "";
		this.id = "";
		this.iconUrl = "";
		this.action = null;
		// isHead starts true, insertNewLineProgress -1 and headerVisiblityFlag 1. These non-zero
		// values are what gets encoded if a caller never changes them.
		this.isHead = true;
		this.pos = 0;
		this.searchType = 0;
		this.subChannelListItem = null;
		this.timeOut = 0;
		this.labels = null;
		this.createdTime = 0;
		this.searchTags = null;
		this.searchDatakey = "";
		this.showLastReadPositionFlag = 0;
		this.insertNewLineProgress = -1;
		this.headerVisiblityFlag = 1;
		this.type = "";
		this.channelTrigger = null;
		this.channelItemInfo = null;
		this.isFixPos = 0;
		this.channelItemConfig = null;
		this.categoryIdList = null;
		this.subTitle = "";
		this.channelInsertItem = null;
		this.subDataKey = "";
	}

	public ChannelListItem(String title, String id, String iconUrl, Action action, boolean isHead, int pos, int searchType, ArrayList<ChannelListItem> subChannelListItem, int timeOut, Map<String, IconTagText> labels, long createdTime, ArrayList<IconTagText> searchTags, String searchDatakey, int showLastReadPositionFlag, int insertNewLineProgress, int headerVisiblityFlag, String type, ArrayList<ChannelTrigger> channelTrigger, ChannelItemInfo channelItemInfo, int isFixPos, ChannelItemConfig channelItemConfig, ArrayList<String> categoryIdList, String subTitle, ChannelInsertItem channelInsertItem, String subDataKey)
	{
		this.title = title;
		this.id = id;
		this.iconUrl = iconUrl;
		this.action = action;
		this.isHead = isHead;
		this.pos = pos;
		this.searchType = searchType;
		this.subChannelListItem = subChannelListItem;
		this.timeOut = timeOut;
		this.labels = labels;
		this.createdTime = createdTime;
		this.searchTags = searchTags;
		this.searchDatakey = searchDatakey;
		this.showLastReadPositionFlag = showLastReadPositionFlag;
		this.insertNewLineProgress = insertNewLineProgress;
		this.headerVisiblityFlag = headerVisiblityFlag;
		this.type = type;
		this.channelTrigger = channelTrigger;
		this.channelItemInfo = channelItemInfo;
		this.isFixPos = isFixPos;
		this.channelItemConfig = channelItemConfig;
		this.categoryIdList = categoryIdList;
		this.subTitle = subTitle;
		this.channelInsertItem = channelInsertItem;
		this.subDataKey = subDataKey;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Tags 0 to 3 are written with no null check, and tags 0 to 4 are required in readFrom.
		// title, id, iconUrl and action must therefore all be set before encoding, and action is
		// null after the no-argument constructor.
		_os.write(this.title, 0);
		_os.write(this.id, 1);
		_os.write(this.iconUrl, 2);
		_os.write(this.action, 3);
		_os.write(this.isHead, 4);
		_os.write(this.pos, 5);
		_os.write(this.searchType, 6);
		// From here on, each reference field is written only when non-null, while primitives
		// always are. Once action is set, a default item emits 17 of the 25 tags. These are the 13
		// always-written ones (0 to 6, 8, 10, 13 to 15, 19) and the empty strings at 12, 16, 22
		// and 24.
		if(this.subChannelListItem != null)
			_os.write(this.subChannelListItem, 7);
		_os.write(this.timeOut, 8);
		if(this.labels != null)
			_os.write(this.labels, 9);
		_os.write(this.createdTime, 10);
		if(this.searchTags != null)
			_os.write(this.searchTags, 11);
		if(this.searchDatakey != null)
			_os.write(this.searchDatakey, 12);
		_os.write(this.showLastReadPositionFlag, 13);
		_os.write(this.insertNewLineProgress, 14);
		_os.write(this.headerVisiblityFlag, 15);
		if(this.type != null)
			_os.write(this.type, 16);
		if(this.channelTrigger != null)
			_os.write(this.channelTrigger, 17);
		if(this.channelItemInfo != null)
			_os.write(this.channelItemInfo, 18);
		_os.write(this.isFixPos, 19);
		if(this.channelItemConfig != null)
			_os.write(this.channelItemConfig, 20);
		if(this.categoryIdList != null)
			_os.write(this.categoryIdList, 21);
		if(this.subTitle != null)
			_os.write(this.subTitle, 22);
		if(this.channelInsertItem != null)
			_os.write(this.channelInsertItem, 23);
		if(this.subDataKey != null)
			_os.write(this.subDataKey, 24);
	}

	public void readFrom(JceInputStream _is)
	{
		this.title = _is.readString(0, true);
		this.id = _is.readString(1, true);
		this.iconUrl = _is.readString(2, true);
		this.action = (Action) _is.read(cache_action, 3, true);
		this.isHead = _is.read(this.isHead, 4, true);
		this.pos = _is.read(this.pos, 5, false);
		this.searchType = _is.read(this.searchType, 6, false);
		// The one-element prototype list tells the reader to decode each sub-channel element as
		// this same struct.
		this.subChannelListItem = (ArrayList<ChannelListItem>) _is.read(cache_subChannelListItem, 7, false);
		this.timeOut = _is.read(this.timeOut, 8, false);
		this.labels = (Map<String, IconTagText>) _is.read(cache_labels, 9, false);
		this.createdTime = _is.read(this.createdTime, 10, false);
		this.searchTags = (ArrayList<IconTagText>) _is.read(cache_searchTags, 11, false);
		this.searchDatakey = _is.readString(12, false);
		this.showLastReadPositionFlag = _is.read(this.showLastReadPositionFlag, 13, false);
		// For primitive tags the current value is passed in and kept when the tag is absent. On a
		// freshly constructed item, a missing tag 14 leaves insertNewLineProgress at -1.
		this.insertNewLineProgress = _is.read(this.insertNewLineProgress, 14, false);
		this.headerVisiblityFlag = _is.read(this.headerVisiblityFlag, 15, false);
		this.type = _is.readString(16, false);
		this.channelTrigger = (ArrayList<ChannelTrigger>) _is.read(cache_channelTrigger, 17, false);
		this.channelItemInfo = (ChannelItemInfo) _is.read(cache_channelItemInfo, 18, false);
		this.isFixPos = _is.read(this.isFixPos, 19, false);
		this.channelItemConfig = (ChannelItemConfig) _is.read(cache_channelItemConfig, 20, false);
		this.categoryIdList = (ArrayList<String>) _is.read(cache_categoryIdList, 21, false);
		this.subTitle = _is.readString(22, false);
		this.channelInsertItem = (ChannelInsertItem) _is.read(cache_channelInsertItem, 23, false);
		this.subDataKey = _is.readString(24, false);
	}

	/**
	 * Each collection prototype gets exactly one sample element or entry. An empty generic
	 * collection carries no element type at runtime, so the decoder needs a sample to learn it.
	 */
	static
	{
		cache_action = new Action();
		cache_subChannelListItem = new ArrayList<ChannelListItem>();
		// Building a ChannelListItem inside this class's own static initializer works because the
		// constructor touches only instance fields. A same-thread recursive class initialization
		// request returns at once instead of blocking.
		ChannelListItem item = new ChannelListItem();
		cache_subChannelListItem.add(item);
		cache_labels = new HashMap<String, IconTagText>();
		IconTagText label = new IconTagText();
		cache_labels.put("", label);
		cache_searchTags = new ArrayList<IconTagText>();
		IconTagText searchTag = new IconTagText();
		cache_searchTags.add(searchTag);
		cache_channelTrigger = new ArrayList<ChannelTrigger>();
		ChannelTrigger trigger = new ChannelTrigger();
		cache_channelTrigger.add(trigger);
		cache_channelItemInfo = new ChannelItemInfo();
		cache_channelItemConfig = new ChannelItemConfig();
		cache_categoryIdList = new ArrayList<String>();
		cache_categoryIdList.add("");
		cache_channelInsertItem = new ChannelInsertItem();
	}

	public String title = "";
	public String id = "";
	public String iconUrl = "";
	public Action action = null;
	public boolean isHead = true;
	public int pos = 0;
	public int searchType = 0;
	public ArrayList<ChannelListItem> subChannelListItem = null;
	public int timeOut = 0;
	public Map<String, IconTagText> labels = null;
	public long createdTime = 0;
	public ArrayList<IconTagText> searchTags = null;
	public String searchDatakey = "";
	public int showLastReadPositionFlag = 0;
	public int insertNewLineProgress = -1;
	public int headerVisiblityFlag = 1;
	public String type = "";
	public ArrayList<ChannelTrigger> channelTrigger = null;
	public ChannelItemInfo channelItemInfo = null;
	public int isFixPos = 0;
	public ChannelItemConfig channelItemConfig = null;
	public ArrayList<String> categoryIdList = null;
	public String subTitle = "";
	public ChannelInsertItem channelInsertItem = null;
	public String subDataKey = "";
}
