/*
 * Request with one long, dataVersion, on JCE tag 0. writeTo always emits it, while readFrom reads
 * it as optional and keeps the current value (0 for a new instance) when the tag is absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetYooFollowListRequest extends JceStruct
{
	public long dataVersion;
	
	public GetYooFollowListRequest()
	{
		this.dataVersion = 0L;
	}
	
	public GetYooFollowListRequest(final long dataVersion)
	{
		this.dataVersion = 0L;
		this.dataVersion = dataVersion;
	}
	
	@Override
	public void writeTo(final JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.dataVersion, 0);
	}
	
	@Override
	public void readFrom(final JceInputStream jceInputStream)
	{
		this.dataVersion = jceInputStream.read(this.dataVersion, 0, false);
	}
}
