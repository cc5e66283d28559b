/*
 * Request holding one optional string, pageContext, on JCE tag 0. writeTo omits the tag when it is
 * null and readFrom reads it as optional, so the struct may be encoded with no fields at all.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetYuewenHistoryListRequest extends JceStruct
{
	public String pageContext;
	
	public GetYuewenHistoryListRequest()
	{
		this.pageContext = "";
	}
	
	public GetYuewenHistoryListRequest(final String pageContext)
	{
		this.pageContext = "";
		this.pageContext = pageContext;
	}
	
	@Override
	public void writeTo(final JceOutputStream jceOutputStream)
	{
		if (this.pageContext != null)
		{
			jceOutputStream.write(this.pageContext, 0);
		}
	}
	
	@Override
	public void readFrom(final JceInputStream jceInputStream)
	{
		this.pageContext = jceInputStream.readString(0, false);
	}
}
