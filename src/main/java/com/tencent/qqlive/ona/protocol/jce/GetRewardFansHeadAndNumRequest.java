/*
 * Request naming an idol account and, optionally, a video, serialized as nested JCE structs at
 * tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetRewardFansHeadAndNumRequest extends JceStruct
{
	/**
	 * Static prototypes shared by all instances. readFrom passes them so the stream knows which
	 * struct type each tag holds.
	 */
	static AccountInfo cache_stIdolAccount = new AccountInfo();
	static VideoInfo cache_stVideoInfo = new VideoInfo();
	
	public AccountInfo stIdolAccount = null;
	public VideoInfo stVideoInfo = null;
	
	public GetRewardFansHeadAndNumRequest()
	{
	}

	public GetRewardFansHeadAndNumRequest(AccountInfo stIdolAccount, VideoInfo stVideoInfo)
	{
		this.stIdolAccount = stIdolAccount;
		this.stVideoInfo = stVideoInfo;
	}
	
	public void writeTo(JceOutputStream _os) 
	{
		// The account is written with no null check and is read as required, so it must be set.
		_os.write(stIdolAccount, 0);
		if (stVideoInfo != null) 
		{
			_os.write(stVideoInfo, 1);
		}
	}
	
	public void readFrom(JceInputStream _is)
	{
		stIdolAccount = (AccountInfo) _is.read(cache_stIdolAccount, 0, true);
		stVideoInfo = (VideoInfo) _is.read(cache_stVideoInfo, 1, false);
	}
}
