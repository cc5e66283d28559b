/*
 * Returns a required errCode at tag 0 and optional VoteData at tag 1. writeTo omits tag 1 when
 * voteData is null, and readFrom leaves voteData null when that tag is absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PostVoteResponse extends JceStruct
{
	/**
	 * Prototype from which readFrom learns the struct type for tag 1.
	 */
	static VoteData cache_voteData = new VoteData();

	public int errCode;

	public VoteData voteData;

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

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.errCode, 0);
		if (voteData != null)
			_os.write(voteData, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		this.errCode = _is.read(this.errCode, 0, true);
		this.voteData = ((VoteData)_is.read(cache_voteData, 1, false));
	}
}
