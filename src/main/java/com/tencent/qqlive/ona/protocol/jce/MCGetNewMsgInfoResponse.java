/*
 * Response body with an error code and a version string, both required on read at tags 0 and 1,
 * and an optional message count at tag 2. A missing count keeps the current field value, 0 for a
 * fresh instance, because that value is passed as the reader's fallback.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 获取新消息总数响应包
 */

public final class MCGetNewMsgInfoResponse extends JceStruct
{
	public int errCode = 0;

	public String version = "";

	public int msgCount = 0;

	public MCGetNewMsgInfoResponse()
	{

	}
	public MCGetNewMsgInfoResponse(int errcode, String version, int msgcount)
	{
		this.errCode = errcode;
		this.version = version;
		this.msgCount = msgcount;
	}
	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.errCode, 0);
		_os.write(this.version, 1);
		_os.write(this.msgCount, 2);
	}
	@Override
	public void readFrom(JceInputStream _is)
	{
		this.errCode = _is.read(this.errCode, 0, true);
		this.version = _is.readString(1, true);
		this.msgCount = _is.read(this.msgCount, 2, false);
	}
}
