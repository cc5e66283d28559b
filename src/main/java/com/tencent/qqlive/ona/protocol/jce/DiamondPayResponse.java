/*
 * Top-up reply with a required error code at tag 0 and an optional error message at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 钻石充值回包
 */
public final class DiamondPayResponse extends JceStruct
{
	//错误码
	public int errCode = 0;
	//错误消息
	public String errMsg = "";

	public DiamondPayResponse()
	{
	}

	public DiamondPayResponse(int errCode, String errMsg)
	{
		this.errCode = errCode;
		this.errMsg = errMsg;
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(errCode, 0);
		// A null message is left out of the encoding, which readFrom accepts because tag 1 is
		// optional.
		if (null != errMsg)
		{
			stream.write(errMsg, 1);
		}
	}

	public void readFrom(JceInputStream stream)
	{
		errCode = stream.read(errCode, 0, true);
		errMsg = stream.readString(1, false);
	}

};
