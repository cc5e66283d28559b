/*
 * Response to a praise post: a result code and message, the echoed id and type, and the resulting
 * praise count as a long. readFrom and writeTo use tags 0 to 4 in the same order, and every tag is
 * required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class InteractPraisePostResponse extends JceStruct
{
	public long eCode;
	public String eMsg;
	public String sId;
	public int iType;
	public long lPraiseNum;

	public InteractPraisePostResponse()
	{
		this.eCode = 0;
		this.eMsg = "";
		this.sId = "";
		this.iType = 0;
		this.lPraiseNum = 0;
	}

	public InteractPraisePostResponse(long eCode, String eMsg, String sId, int iType, long lPraiseNum)
	{
		this.eCode = eCode;
		this.eMsg = eMsg;
		this.sId = sId;
		this.iType = iType;
		this.lPraiseNum = lPraiseNum;
	}

	public void readFrom(JceInputStream inputStream)
	{
		// Each primitive read passes the field's current value as the type template for the
		// stream; because the flag is true, a missing tag raises a decode error rather than
		// keeping that value.
		this.eCode = inputStream.read(this.eCode, 0, true);
		this.eMsg = inputStream.readString(1, true);
		this.sId = inputStream.readString(2, true);
		this.iType = inputStream.read(this.iType, 3, true);
		this.lPraiseNum = inputStream.read(this.lPraiseNum, 4, true);
	}

	public void writeTo(JceOutputStream outputStream)
	{
		outputStream.write(this.eCode, 0);
		outputStream.write(this.eMsg, 1);
		outputStream.write(this.sId, 2);
		outputStream.write(this.iType, 3);
		outputStream.write(this.lPraiseNum, 4);
	}
}
