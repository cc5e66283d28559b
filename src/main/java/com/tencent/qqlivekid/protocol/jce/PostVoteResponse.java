/*
 * Reply to a vote post, holding errCode at tag 0 and a nested VoteData at tag 1. errCode is always
 * written and is required on read. voteData is written only when non-null and is read as optional.
 * The static cache_voteData, built once at class load, is the template readFrom hands to the
 * stream to decode tag 1.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PostVoteResponse extends JceStruct implements Cloneable
{

	/**
	 * voteData starts null, so a default instance serializes only errCode.
	 */
	public PostVoteResponse()
	{
		this.errCode = 0;
		this.voteData = null;

	}
	public PostVoteResponse(int errCode, VoteData voteData)
	{
		this.errCode = errCode;
		this.voteData = voteData;
	}
	public int getErrCode()
	{
		return errCode;
	}
	public void setErrCode(int errCode)
	{
		this.errCode = errCode;
	}

	 /**
	  * Used only as a decoding template. It is placed beside its accessors and set in the static
	  * block further down.
	  */
	 static VoteData cache_voteData;
	public VoteData getVoteData()
	{
		return voteData;
	}
	public void setVoteData(VoteData voteData)
	{
		this.voteData = voteData;
	}

	/**
	 * Compares errCode and voteData with JceUtil.equals. The cast requires o to be a
	 * PostVoteResponse.
	 */
	public boolean equals(Object o)
	{
		if (null == o)
			return false;

		PostVoteResponse t = (PostVoteResponse) o;
		return (JceUtil.equals(this.errCode, t.errCode))
			 && (JceUtil.equals(this.voteData, t.voteData));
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
	 * Object.clone copies fields shallowly, so the clone shares the same VoteData instance with
	 * this object.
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

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.errCode, 0);
		if (null != this.voteData)
		{
			_os.write(this.voteData, 1);
		}
	}

	static
	{
		cache_voteData=new VoteData();
	}
	/**
	 * Tag numbers match writeTo. The cast narrows the reader's result to VoteData.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.errCode = _is.read(this.errCode, 0, true);
		this.voteData = (VoteData) _is.read(cache_voteData, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.errCode, "errCode");
		_ds.display(this.voteData, "voteData");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.errCode, true);
		_ds.displaySimple(this.voteData, false);
	}

	public String className()
	{
		return "jce.PostVoteResponse";
	}

	public String fullClassName()
	{
		return "com.tencent.qqlivekid.protocol.jce.PostVoteResponse";
	}

	public int errCode;
	public VoteData voteData;


}
