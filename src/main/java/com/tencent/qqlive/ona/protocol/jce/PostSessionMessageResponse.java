/*
 * Holds the result of posting a session message. errCode and errMsg are required at tags 0 and 1.
 * The optional msgInfo at tag 2 is written only when non-null and is decoded through the
 * cache_msgInfo prototype.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PostSessionMessageResponse extends JceStruct
{
	static MessageInfo cache_msgInfo = new MessageInfo();

	public int errCode;
	public String errMsg;

	public MessageInfo msgInfo;

	public PostSessionMessageResponse()
	{
		this.errCode = 0;
		this.errMsg = "";

		this.msgInfo = null;
	}

	public PostSessionMessageResponse(int errCode, String errMsg, MessageInfo msgInfo)
	{
		this.errCode = errCode;
		this.errMsg = errMsg;
		this.msgInfo = msgInfo;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.errCode, 0);
		// errMsg is written unguarded, so it must not be null; the no-arg constructor sets it to
		// an empty string.
		_os.write(this.errMsg, 1);
		if (msgInfo != null)
			_os.write(msgInfo, 2);
	}

	public void readFrom(JceInputStream _is)
	{
		this.errCode = _is.read(this.errCode, 0, true);
		this.errMsg = _is.readString(1, true);
		this.msgInfo = ((MessageInfo)_is.read(cache_msgInfo, 2, false));
	}
}
