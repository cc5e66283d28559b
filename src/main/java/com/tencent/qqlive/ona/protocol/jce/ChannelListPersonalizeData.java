/*
 * Wraps a personalised channel list with a creation time and two strings, all as optional JCE tags
 * 0 to 3. Each list element is encoded with the ChannelListItem methods.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ChannelListPersonalizeData extends JceStruct
{
	/**
	 * Single-element prototype telling the reader that tag 0 holds ChannelListItem structs.
	 */
	static ArrayList<ChannelListItem> cache_list;

	public ChannelListPersonalizeData()
	{
		this.list = null;
		this.createdTime = 0;
		this.tips = "";
		this.seqKey = "";

	}

	public ChannelListPersonalizeData(ArrayList<ChannelListItem> list, long createdTime, String tips, String seqKey)
	{
		this.list = list;
		this.createdTime = createdTime;
		this.tips = tips;
		this.seqKey = seqKey;
	}

	public void writeTo(JceOutputStream _os)
	{
		if(this.list != null)
			_os.write(this.list, 0);
		// createdTime is a primitive and always written. Even an all-default object therefore
		// encodes tag 1 with value 0, along with the empty strings at tags 2 and 3.
		_os.write(this.createdTime, 1);
		if(this.tips != null)
			_os.write(this.tips, 2);
		if(this.seqKey != null)
			_os.write(this.seqKey, 3);
	}

	public void readFrom(JceInputStream _is)
	{
		this.list = (ArrayList<ChannelListItem>) _is.read(cache_list, 0, false);
		this.createdTime = _is.read(this.createdTime, 1, false);
		this.tips = _is.readString(2, false);
		this.seqKey = _is.readString(3, false);
	}

	static
	{
		cache_list = new ArrayList<ChannelListItem>();
		ChannelListItem item = new ChannelListItem();
		cache_list.add(item);
	}

	public ArrayList<ChannelListItem> list = null;
	public long createdTime = 0;
	public String tips = "";
	public String seqKey = "";
}
