/*
 * Response pairing a required error code on tag 0 with an optional VoteData struct on tag 1.
 * writeTo leaves tag 1 out when voteData is null. readFrom decodes it through the static
 * cache_voteData instance, which only tells the reader which struct type to build.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetVoteResponse extends JceStruct
{
	public int errCode;
	public VoteData voteData;
	static VoteData cache_voteData;
	
	public GetVoteResponse()
	{
		this.errCode = 0;
		this.voteData = null;
	}
	
	public GetVoteResponse(final int errCode, final VoteData voteData)
	{
		this.errCode = 0;
		this.voteData = null;
		this.errCode = errCode;
		this.voteData = voteData;
	}
	
	@Override
	public void writeTo(final JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.errCode, 0);
		if (this.voteData != null)
		{
			jceOutputStream.write(this.voteData, 1);
		}
	}
	
	@Override
	public void readFrom(final JceInputStream jceInputStream)
	{
		this.errCode = jceInputStream.read(this.errCode, 0, true);
		this.voteData = (VoteData)jceInputStream.read(GetVoteResponse.cache_voteData, 1, false);
	}
	
	static {
		GetVoteResponse.cache_voteData = new VoteData();
	}
}
