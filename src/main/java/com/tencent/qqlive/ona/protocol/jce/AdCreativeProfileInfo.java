/*
 * Wraps a single int profile type on tag 0 of a JCE struct. writeTo always writes it, and readFrom
 * keeps the current value when the tag is missing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * ad获取各类型广告创意配置
 */
public final class AdCreativeProfileInfo extends JceStruct
{
	/**
	 * 0-loading，1-部分用户频道中部，3-用户频道中部
	 */
	public int type = 0;

	public AdCreativeProfileInfo()
	{
	}

	public AdCreativeProfileInfo(int type)
	{
		this.type = type;
	}

	@Override
	public void readFrom(JceInputStream jceInputstream)
	{
		this.type = jceInputstream.read(this.type, 0, false);
	}

	@Override
	public void writeTo(JceOutputStream jceOutputstream)
	{
		jceOutputstream.write(this.type, 0);
	}
}
