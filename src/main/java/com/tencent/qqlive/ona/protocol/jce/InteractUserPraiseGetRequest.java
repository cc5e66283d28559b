/*
 * Request for a user's praise data of a given type; sUser goes under tag 0 and iType under tag 1,
 * both required when decoded and both always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class InteractUserPraiseGetRequest extends JceStruct
{
	public String sUser;
	public int iType;

	public InteractUserPraiseGetRequest()
	{
		this.sUser = "";
		this.iType = 0;
	}

	public InteractUserPraiseGetRequest(String sUser, int iType)
	{
		this.sUser = sUser;
		this.iType = iType;
	}

	public void readFrom(JceInputStream inputStream)
	{
		this.sUser = inputStream.readString(0, true);
		this.iType = inputStream.read(this.iType, 1, true);
	}

	public void writeTo(JceOutputStream outputStream)
	{
		outputStream.write(this.sUser, 0);
		outputStream.write(this.iType, 1);
	}
}
