/*
 * Wraps optional ad base info as a JCE struct with one optional struct at tag 0. A null field is
 * omitted on write and comes back null on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAAdEmptyOrderPoster extends JceStruct
{
	static AdBaseInfo cache_adBaseInfo;
	public AdBaseInfo adBaseInfo;
	
	static
	{
		// Template instance that tells the decoder which struct type tag 0 holds.
		cache_adBaseInfo = new AdBaseInfo();
	}
	
	public ONAAdEmptyOrderPoster()
	{
		this.adBaseInfo = null;
	}
	
	public ONAAdEmptyOrderPoster(AdBaseInfo adBaseInfo)
	{
		this.adBaseInfo = null;
		this.adBaseInfo = adBaseInfo;
	}
	
	public void readFrom(JceInputStream jceinputstream)
	{
		this.adBaseInfo = ((AdBaseInfo)jceinputstream.read(cache_adBaseInfo, 0, false));
	}
	
	public void writeTo(JceOutputStream jceoutputstream)
	{
		if (this.adBaseInfo != null)
		{
			jceoutputstream.write(this.adBaseInfo, 0);
		}
	}
}
