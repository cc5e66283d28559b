package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Request for a fan group's home page. Tag 0 is required on read.
 */
public final class FanTuanHomeRequest extends JceStruct
{
	public String fanTuanId = "";
	public String pageContext = "";

	public FanTuanHomeRequest()
	{
	}

	public FanTuanHomeRequest(String fanTuanId, String pageContext)
	{
		this.fanTuanId = fanTuanId;
		this.pageContext = pageContext;
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(this.fanTuanId, 0);
		// pageContext is omitted when null. readFrom treats tag 1 as optional.
		if (this.pageContext != null) {
			stream.write(this.pageContext, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		this.fanTuanId = stream.readString(0, true);
		this.pageContext = stream.readString(1, false);
	}
}
