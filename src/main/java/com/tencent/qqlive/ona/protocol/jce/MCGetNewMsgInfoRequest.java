/*
 * Request body for the new-message count, holding one version string at tag 0 that is written
 * without a null check and is required when read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 获取新消息总数请求包
 */

public final class MCGetNewMsgInfoRequest extends JceStruct
{
	public String version = "";

	public MCGetNewMsgInfoRequest()
	{

	}
	public MCGetNewMsgInfoRequest(String version)
	{
		this.version = version;
	}
	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.version, 0);
	}
	@Override
	public void readFrom(JceInputStream _is)
	{
		this.version = _is.readString(0, true);
	}
}
