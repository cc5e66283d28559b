/*
 * Request carrying one int flag at tag 0. It is always written but read back as optional, so a
 * missing tag leaves the field at its current value.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

//发现页tab请求包
public final class DiscoveryTabRequest extends JceStruct
{
	public int flag = 0;

	public DiscoveryTabRequest()
	{
	}

	public DiscoveryTabRequest(int flag)
	{
		this.flag = flag;
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(flag, 0);
	}

	public void readFrom(JceInputStream stream)
	{
		flag = stream.read(flag, 0, false);
	}

};
