/*
 * Request that names a video by vid and cid along with a preTime string, encoded with JCE at tags
 * 0 to 2. vid is always written and is required on read. cid and preTime are written only when
 * non-null and are read as optional. The class holds no nested structs or collections, so it has
 * no static template fields.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PreCacheRequest extends JceStruct implements Cloneable
{

	/**
	 * All three fields start empty, so writeTo emits every tag for a fresh instance.
	 */
	public PreCacheRequest()
	{
		this.vid = "";
		this.cid = "";
		this.preTime = "";

	}
	public PreCacheRequest(String vid, String cid, String preTime)
	{
		this.vid = vid;
		this.cid = cid;
		this.preTime = preTime;
	}
	public String getVid()
	{
		return vid;
	}
	public void setVid(String vid)
	{
		this.vid = vid;
	}


	public String getCid()
	{
		return cid;
	}
	public void setCid(String cid)
	{
		this.cid = cid;
	}


	public String getPreTime()
	{
		return preTime;
	}
	public void setPreTime(String preTime)
	{
		this.preTime = preTime;
	}

	/**
	 * Compares vid, cid and preTime in tag order. The cast requires o to be a PreCacheRequest.
	 */
	public boolean equals(Object o)
	{
		if (null == o)
			return false;

		PreCacheRequest t = (PreCacheRequest) o;
		return (JceUtil.equals(this.vid, t.vid))
			 && (JceUtil.equals(this.cid, t.cid))
			 && (JceUtil.equals(this.preTime, t.preTime));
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
	 * Every field is an immutable string, so the shallow Object.clone yields an independent copy.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException e)
		{
		}
		return o;
	}

	/**
	 * vid is written without a null check because readFrom requires tag 0. The other two fields
	 * are dropped when null.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.vid, 0);
		if (null != this.cid)
		{
			_os.write(this.cid, 1);
		}
		if (null != this.preTime)
		{
			_os.write(this.preTime, 2);
		}
	}

	/**
	 * Mirrors writeTo's tags. Only tag 0 passes true and is therefore required.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.vid = _is.readString(0, true);
		this.cid = _is.readString(1, false);
		this.preTime = _is.readString(2, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.vid, "vid");
		_ds.display(this.cid, "cid");
		_ds.display(this.preTime, "preTime");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.vid, true);
		_ds.displaySimple(this.cid, true);
		_ds.displaySimple(this.preTime, false);
	}

	public String className()
	{
		return "jce.PreCacheRequest";
	}

	public String fullClassName()
	{
		return "com.tencent.qqlivekid.protocol.jce.PreCacheRequest";
	}

	/**
	 * preTime travels on the wire as a string, at tag 2.
	 */
	public String vid;
	public String cid;
	public String preTime;


}
