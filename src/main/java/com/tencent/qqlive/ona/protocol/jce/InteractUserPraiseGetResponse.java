/*
 * Response to a user praise query, echoing sUser and iType and adding a result code, a message and
 * the praise total lPraiseNum. Fields map to tags 0 to 4 in declaration order; all are required on
 * read and always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class InteractUserPraiseGetResponse extends JceStruct
{
	public long eCode;
	public String eMsg;
	public String sUser;
	public int iType;
	public long lPraiseNum;

	public InteractUserPraiseGetResponse()
	{
		this.eCode = 0;
		this.eMsg = "";
		this.sUser = "";
		this.iType = 0;
		this.lPraiseNum = 0;
	}

	public InteractUserPraiseGetResponse(long eCode, String eMsg, String sUser, int iType, long lPraiseNum)
	{
		this.eCode = eCode;
		this.eMsg = eMsg;
		this.sUser = sUser;
		this.iType = iType;
		this.lPraiseNum = lPraiseNum;
	}

	public void readFrom(JceInputStream inputStream)
	{
		this.eCode = inputStream.read(this.eCode, 0, true);
		this.eMsg = inputStream.readString(1, true);
		this.sUser = inputStream.readString(2, true);
		this.iType = inputStream.read(this.iType, 3, true);
		// lPraiseNum is a long, so the long overload of read is used; the current value serves
		// only as the type template here.
		this.lPraiseNum = inputStream.read(this.lPraiseNum, 4, true);
	}

	public void writeTo(JceOutputStream outputStream)
	{
		outputStream.write(this.eCode, 0);
		outputStream.write(this.eMsg, 1);
		outputStream.write(this.sUser, 2);
		outputStream.write(this.iType, 3);
		outputStream.write(this.lPraiseNum, 4);
	}
}
