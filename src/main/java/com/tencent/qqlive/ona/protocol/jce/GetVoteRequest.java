/*
 * Request holding one string, voteKey, on JCE tag 0. It is written without a null check and read
 * as required, so a stream lacking tag 0 cannot be decoded.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetVoteRequest extends JceStruct
{
	public String voteKey;
	
	public GetVoteRequest()
	{
		this.voteKey = "";
	}
	
	public GetVoteRequest(final String voteKey)
	{
		this.voteKey = "";
		this.voteKey = voteKey;
	}
	
	@Override
	public void writeTo(final JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.voteKey, 0);
	}
	
	@Override
	public void readFrom(final JceInputStream jceInputStream)
	{
		this.voteKey = jceInputStream.readString(0, true);
	}
}
