/*
 * Reply to a report request that holds only a required error code at tag 0; a message without that
 * tag fails to decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiCommonReportResponse extends JceStruct
{
	public int errCode;

	public DokiCommonReportResponse()
	{
		this.errCode = 0;
	}

	public DokiCommonReportResponse(int errCode)
	{
		this.errCode = errCode;
	}

	public void readFrom(JceInputStream is)
	{
		this.errCode = is.read(this.errCode, 0, true);
	}

	public void writeTo(JceOutputStream os)
	{
		os.write(this.errCode, 0);
	}
}
