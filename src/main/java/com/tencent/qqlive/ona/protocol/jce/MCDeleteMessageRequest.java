/*
 * Request body that names one message by id and source. Both fields are written under tags 0 and
 * 1, and both are required when read back, so a missing tag fails the decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 我的消息列表删除单条消息请求包
 */

public final class MCDeleteMessageRequest extends JceStruct
{
	public String msgId = "";

	public int msgSource = 0;

	public MCDeleteMessageRequest()
	{

	}
	public MCDeleteMessageRequest(String msgid, int msgsource)
	{
		this.msgId = msgid;
		this.msgSource = msgsource;
	}
	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.msgId, 0);
		_os.write(this.msgSource, 1);
	}
	@Override
	public void readFrom(JceInputStream _is)
	{
		this.msgId = _is.readString(0, true);
		this.msgSource = _is.read(this.msgSource, 1, true);
	}
}
