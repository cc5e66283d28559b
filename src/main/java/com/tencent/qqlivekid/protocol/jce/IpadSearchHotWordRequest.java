/*
 * Holds a two-field request, a ChannelId at tag 0 and a string key at tag 1, and converts it to
 * and from JCE tagged binary. readFrom and writeTo use the same tags, with tag 0 required on read
 * and tag 1 optional.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class IpadSearchHotWordRequest extends JceStruct implements Cloneable
{
	/**
	 * Sample instance that tells the decoder which struct type to build for tag 0.
	 */
	static ChannelId cache_channelId = new ChannelId();
	// 请求数据来源信息
	public ChannelId channelId ;
	//搜索数据key
	public String searchDatakey ;
	/**
	 * The default has no channel and an empty key.
	 */
	public IpadSearchHotWordRequest()
	{
		this.channelId = null;
		this.searchDatakey = "";
	}
	public IpadSearchHotWordRequest(ChannelId channelId, String searchDatakey)
	{
		this.channelId = channelId;
		this.searchDatakey = searchDatakey;
	}
	/**
	 * Compares both fields through JceUtil.equals; a null argument gives false.
	 */
	public boolean equals(Object o)
	{
		if (null == o)
			return false;
		IpadSearchHotWordRequest t = (IpadSearchHotWordRequest)o;
		return
			(
			JceUtil.equals(channelId, t.channelId)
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
	 * Object.clone makes a shallow copy, so the copy shares the same ChannelId object.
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
		return "jce.IpadSearchHotWordRequest";
	}
	public String fullClassName()
	{
		return "com.tencent.qqlivekid.protocol.jce.IpadSearchHotWordRequest";
	}
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(channelId, "channelId");
		_ds.display(searchDatakey, "searchDatakey");
	}
	/**
	 * Writes the values without labels; the false on the last field leaves no trailing separator.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(channelId, true);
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
	public String getSearchDatakey()
	{
		return searchDatakey;
	}
	public void setSearchDatakey(String searchDatakey)
	{
		this.searchDatakey = searchDatakey;
	}
	public void readFrom(JceInputStream _is)
	{
		// Required tag, so decoding fails if tag 0 is missing; the cast recovers the concrete type
		// from the generic read.
		this.channelId = (ChannelId)_is.read(cache_channelId, 0, true);
		this.searchDatakey = _is.readString(1, false);
	}
	public void writeTo(JceOutputStream _os)
	{
		_os.write(channelId, 0);
		// The key is skipped when null, so a reader then sees tag 1 as absent.
		if (null != searchDatakey)
		{
			_os.write(searchDatakey, 1);
		}
	}


}
