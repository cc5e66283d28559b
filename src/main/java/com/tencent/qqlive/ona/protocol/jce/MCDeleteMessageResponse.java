/*
 * Response body carrying only an error code at tag 0, which readFrom treats as required. The
 * current field value is passed to the reader as its fallback argument.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 我的消息列表删除单条消息响应包
 */

public final class MCDeleteMessageResponse extends JceStruct
{
	public int errCode = 0;

	public MCDeleteMessageResponse()
	{

	}
	public MCDeleteMessageResponse(int errcode)
	{
		this.errCode = errcode;
	}
	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.errCode, 0);
	}
	@Override
	public void readFrom(JceInputStream _is)
	{
		this.errCode = _is.read(this.errCode, 0, true);
	}
}
