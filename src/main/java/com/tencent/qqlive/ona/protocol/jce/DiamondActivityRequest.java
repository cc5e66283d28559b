/*
 * Request body holding one reserved string at tag 0, written only when non-null and read back as
 * optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 钻石活动接口请求包
 */
public final class DiamondActivityRequest extends JceStruct
{
	//预留字段
	public String optionalKey = "";

	public DiamondActivityRequest()
	{
	}

	public DiamondActivityRequest(String optionalKey)
	{
		this.optionalKey = optionalKey;
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		// Skipping null keeps the request writable with no key set, and readFrom marks tag 0 as
		// not required.
		if (null != optionalKey)
		{
			stream.write(optionalKey, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		optionalKey = stream.readString(0, false);
	}

};
