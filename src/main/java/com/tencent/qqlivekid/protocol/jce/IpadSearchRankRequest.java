/*
 * Holds a three-field request, a ChannelId at tag 0, a list of ModId at tag 1 and a string key at
 * tag 2, and converts it to and from JCE tagged binary. readFrom reads the tags in the order
 * writeTo writes them. Tag 0 is required, while the list and the key are optional and left out
 * when null.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class IpadSearchRankRequest extends JceStruct implements Cloneable
{
	/**
	 * Sample objects that tell the decoder which types to build for tag 0 and for the elements of
	 * the tag 1 list.
	 */
	static ChannelId cache_channelId = new ChannelId();
	static ArrayList<ModId> cache_modIdList = new ArrayList<ModId>();
	// 请求数据来源信息
	public ChannelId channelId ;
	//请求版块列表
	public ArrayList<ModId> modIdList ;
	//搜索数据key
	public String searchDatakey ;
	/**
	 * The default has no channel, no list and an empty key, so writeTo skips tag 1 until a list is
	 * set.
	 */
	public IpadSearchRankRequest()
	{
		this.channelId = null;
		this.modIdList = null;
		this.searchDatakey = "";
	}
	/**
	 * Stores the arguments without copying, so the list stays shared with the caller.
	 */
	public IpadSearchRankRequest(ChannelId channelId, ArrayList<ModId> modIdList, String searchDatakey)
	{
		this.channelId = channelId;
		this.modIdList = modIdList;
		this.searchDatakey = searchDatakey;
	}
	/**
	 * Compares the three fields in order through JceUtil.equals; a null argument gives false.
	 */
	public boolean equals(Object o)
	{
		if (null == o)
			return false;
		IpadSearchRankRequest t = (IpadSearchRankRequest)o;
		return
			(
			JceUtil.equals(channelId, t.channelId)
			&&
			JceUtil.equals(modIdList, t.modIdList)
			&&
			JceUtil.equals(searchDatakey, t.searchDatakey)
			);
	}

	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return 0;
	}
	/**
	 * Object.clone makes a shallow copy, so the channel and the list are shared with the original.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch(CloneNotSupportedException e)
		{
			;
		}
		return o;
	}
	public String className()
	{
		return "jce.IpadSearchRankRequest";
	}
	public String fullClassName()
	{
		return "com.tencent.qqlivekid.protocol.jce.IpadSearchRankRequest";
	}
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(channelId, "channelId");
		_ds.display(modIdList, "modIdList");
		_ds.display(searchDatakey, "searchDatakey");
	}
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(channelId, true);
		_ds.displaySimple(modIdList, true);
		_ds.displaySimple(searchDatakey, false);
	}
	public ChannelId getChannelId()
	{
		return channelId;
	}
	public void setChannelId(ChannelId channelId)
	{
		this.channelId = channelId;
	}
	public ArrayList<ModId> getModIdList()
	{
		return modIdList;
	}
	public void setModIdList(ArrayList<ModId> modIdList)
	{
		this.modIdList = modIdList;
	}
	public String getSearchDatakey()
	{
		return searchDatakey;
	}
	public void setSearchDatakey(String searchDatakey)
	{
		this.searchDatakey = searchDatakey;
	}
	/**
	 * Adds one ModId so that the sample list has an element from which the decoder takes the
	 * element type.
	 */
	static
	{
		cache_modIdList.add(new ModId());
	}
	/**
	 * Tag 0 is required and fails the read when missing, while the list and the key are optional.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.channelId = (ChannelId)_is.read(cache_channelId, 0, true);
		this.modIdList = (ArrayList<ModId>)_is.read(cache_modIdList, 1, false);
		this.searchDatakey = _is.readString(2, false);
	}
	public void writeTo(JceOutputStream _os)
	{
		_os.write(channelId, 0);
		// A null list drops tag 1, whereas an empty list still passes this check and is written.
		if (null != modIdList)
		{
			_os.write(modIdList, 1);
		}
		if (null != searchDatakey)
		{
			_os.write(searchDatakey, 2);
		}
	}


}
