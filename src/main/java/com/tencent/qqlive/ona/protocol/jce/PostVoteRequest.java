/*
 * Wraps a single required voteKey string at tag 0; writeTo assumes it is non-null, which the
 * no-arg constructor ensures by defaulting it to an empty string.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PostVoteRequest extends JceStruct
{
	public String voteKey;

	public PostVoteRequest()
	{
		voteKey = "";
	}

	public PostVoteRequest(String voteKey)
	{
		this.voteKey = voteKey;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.voteKey, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		this.voteKey = _is.readString(0, true);
	}
}
