/*
 * Request holding one integer, requestType, on JCE tag 0. writeTo always emits it and readFrom
 * reads it as required, so a stream without tag 0 fails to decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetVipTipsRequest extends JceStruct
{
	public int requestType;
	
	public GetVipTipsRequest()
	{
		this.requestType = 0;
	}
	
	public GetVipTipsRequest(final int requestType)
	{
		this.requestType = 0;
		this.requestType = requestType;
	}
	
	@Override
	public void writeTo(final JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.requestType, 0);
	}
	
	@Override
	public void readFrom(final JceInputStream jceInputStream)
	{
		this.requestType = jceInputStream.read(this.requestType, 0, true);
	}
}
