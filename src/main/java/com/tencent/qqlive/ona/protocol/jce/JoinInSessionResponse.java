/*
 * Reply to a join-session request: a required error code and message, plus optional userInfo and
 * publicInfo structs. Decoding uses the static templates to build each struct, and encoding writes
 * tags 2 and 3 only when those fields are non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class JoinInSessionResponse extends JceStruct
{
	/**
	 * Template instances created once in the static block; the reader uses them to know which
	 * struct types to decode for tags 2 and 3.
	 */
	static UserInfo cache_userInfo;
	static SessionPublicInfo cache_publicInfo;

	public int errCode;
	public String errMsg;
	public UserInfo userInfo;
	public SessionPublicInfo publicInfo;

	public JoinInSessionResponse()
	{
		this.errCode = 0;
		this.errMsg = "";
		this.userInfo = null;
		this.publicInfo = null;
	}

	public JoinInSessionResponse(int errCode, String errMsg, UserInfo userInfo, SessionPublicInfo publicInfo)
	{
		this.errCode = errCode;
		this.errMsg = errMsg;
		this.userInfo = userInfo;
		this.publicInfo = publicInfo;
	}

	public void readFrom(JceInputStream inputStream)
	{
		this.errCode = inputStream.read(this.errCode, 0, true);
		this.errMsg = inputStream.readString(1, true);
		// Both structs are optional on read; they start as null in the default constructor, and
		// writeTo leaves them out when null.
		this.userInfo = ((UserInfo)inputStream.read(cache_userInfo, 2, false));
		this.publicInfo = ((SessionPublicInfo)inputStream.read(cache_publicInfo, 3, false));
	}

	public void writeTo(JceOutputStream outputStream)
	{
		outputStream.write(this.errCode, 0);
		outputStream.write(this.errMsg, 1);
		if (this.userInfo != null)
		{
			outputStream.write(this.userInfo, 2);
		}
		if (this.publicInfo != null)
		{
			outputStream.write(this.publicInfo, 3);
		}
	}

	static
	{
		cache_userInfo = new UserInfo();
		cache_publicInfo = new SessionPublicInfo();
	}
}
