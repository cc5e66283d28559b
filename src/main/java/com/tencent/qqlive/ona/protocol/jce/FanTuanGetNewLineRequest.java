/*
 * Wraps a single data key as a JCE struct. writeTo encodes it at tag 0 and readFrom reads it back
 * as a required string.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanGetNewLineRequest extends JceStruct
{
	public String dataKey = "";

	public FanTuanGetNewLineRequest()
	{
	}

	public FanTuanGetNewLineRequest(String dataKey)
	{
		this.dataKey = dataKey;
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(this.dataKey, 0);
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		this.dataKey = stream.readString(0, true);
	}
}
