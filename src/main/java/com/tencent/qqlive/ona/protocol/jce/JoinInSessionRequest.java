/*
 * Request to join a session, carrying only the session id as required tag 0; readFrom fails if the
 * tag is missing and writeTo always writes it.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class JoinInSessionRequest extends JceStruct
{
	public String sessionId;

	public JoinInSessionRequest()
	{
		this.sessionId = "";
	}

	public JoinInSessionRequest(String sessionId)
	{
		this.sessionId = sessionId;
	}

	public void readFrom(JceInputStream inputStream)
	{
		this.sessionId = inputStream.readString(0, true);
	}

	public void writeTo(JceOutputStream outputStream)
	{
		outputStream.write(this.sessionId, 0);
	}
}
