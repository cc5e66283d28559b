/*
 * Request holding two strings, pid at tag 0 and gameId at tag 1. Both are written unconditionally
 * and both are required on read, so neither may be null when serializing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetQAGameUserInfoRequest extends JceStruct
{
	public String pid = "";
	public String gameId = "";
	
	public GetQAGameUserInfoRequest()
	{
	}

	public GetQAGameUserInfoRequest(String pid, String gameId)
	{
		this.pid = pid;
		this.gameId = gameId;
	}
	
	public void writeTo(JceOutputStream _os) 
	{
		_os.write(pid, 0);
		_os.write(gameId, 1);
	}
	
	public void readFrom(JceInputStream _is)
	{
		pid = _is.readString(0, true);
		gameId = _is.readString(1, true);
	}
}
