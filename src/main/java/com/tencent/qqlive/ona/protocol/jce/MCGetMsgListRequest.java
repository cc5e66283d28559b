/*
 * Request body for a page of the message list: a page context string at tag 0, a read flag at tag
 * 1 and a version string at tag 2. Only pageContext is required on read, and version is the only
 * field writeTo skips when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 我的消息列表请求包
 */

public final class MCGetMsgListRequest extends JceStruct
{
	public String pageContext = "";

	public int readFlag = 0;

	public String version = "";

	public MCGetMsgListRequest()
	{

	}
	public MCGetMsgListRequest(String pagecontext, int readflag, String version)
	{
		this.pageContext = pagecontext;
		this.readFlag = readflag;
		this.version = version;
	}
	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.pageContext, 0);
		_os.write(this.readFlag, 1);
		if (null != this.version)
		{
			_os.write(this.version, 2);
		}
	}
	@Override
	public void readFrom(JceInputStream _is)
	{
		this.pageContext = _is.readString(0, true);
		this.readFlag = _is.read(this.readFlag, 1, false);
		this.version = _is.readString(2, false);
	}
}
