/*
 * Response record with iVerson, ddwUin and iRetCode as required int tags 0 to 2, plus an optional
 * error message at tag 3. Decoding fails if any of tags 0 to 2 is missing, while a missing tag 3
 * just leaves strErrMsg null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AddOneBlacklistResponse extends JceStruct {

	public int iVerson = 0;

	public int ddwUin = 0;

	public int iRetCode = 0;

	public String strErrMsg = "";

	public AddOneBlacklistResponse() {
	}

	public AddOneBlacklistResponse(int iVerson, int ddwUin, int iRetCode, String strErrMsg)
	{
		this.iVerson = iVerson;
		this.ddwUin = ddwUin;
		this.iRetCode = iRetCode;
		this.strErrMsg = strErrMsg;
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.iVerson, 0);
		jceOutputStream.write(this.ddwUin, 1);
		jceOutputStream.write(this.iRetCode, 2);
		// Only the message is optional: when it is null, tag 3 is left out entirely, which
		// readFrom accepts because it reads that tag as not required.
		if (this.strErrMsg != null)
			jceOutputStream.write(this.strErrMsg, 3);
	}

	public void readFrom(JceInputStream jceInputStream)
	{
		this.iVerson = jceInputStream.read(this.iVerson, 0, true);
		this.ddwUin = jceInputStream.read(this.ddwUin, 1, true);
		this.iRetCode = jceInputStream.read(this.iRetCode, 2, true);
		this.strErrMsg = jceInputStream.readString(3, false);
	}
}
