/*
 * Request holding one int show type at tag 0, always written and read back as required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 钻石兑换价目表请求包。
 */
public final class DiamondListRequest extends JceStruct
{
	//展示类型
	public int showType = 0;

	public DiamondListRequest()
	{
	}

	public DiamondListRequest(int showType)
	{
		this.showType = showType;
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(showType, 0);
	}

	public void readFrom(JceInputStream stream)
	{
		// The current showType serves as the type hint for the int read.
		showType = stream.read(showType, 0, true);
	}

};
