/*
 * Request carrying one session id at tag 0. It is written without a null check and required on
 * read, so it must be non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetSessionUsersRequest extends JceStruct
{
	public String sessionId = "";
	
	public GetSessionUsersRequest()
	{
	}

	public GetSessionUsersRequest(String sessionId)
	{
		this.sessionId = sessionId;
	}
	
	public void writeTo(JceOutputStream _os) 
	{
		_os.write(sessionId, 0);
	}
	
	public void readFrom(JceInputStream _is)
	{
		sessionId = _is.readString(0, true);
	}
}
