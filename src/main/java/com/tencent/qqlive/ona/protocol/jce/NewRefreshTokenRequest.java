/*
 * Asks for login tokens to be refreshed, sending optional device info at tag 1, the current token
 * list at tag 2 and a refresh type mask at tag 3. All three tags are optional on decode. A fresh
 * instance that reads an empty stream keeps null device info, null tokens and a mask of 0 from the
 * default constructor.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class NewRefreshTokenRequest extends JceStruct
{
	static STDevInfo cache_stDevInfo;
	static ArrayList<CurLoginToken> cache_vecLoginToken;
	public STDevInfo stDevInfo;
	public ArrayList<CurLoginToken> vecLoginToken;
	public int refreshTypeMask;
	
	static
	{
		cache_stDevInfo = new STDevInfo();
		cache_vecLoginToken = new ArrayList<CurLoginToken>();
		CurLoginToken token = new CurLoginToken();
		cache_vecLoginToken.add(token);
	}
	
	public NewRefreshTokenRequest()
	{
		this.stDevInfo = null;
		this.vecLoginToken = null;
		this.refreshTypeMask = 0;
	}
	
	public NewRefreshTokenRequest(STDevInfo stDevInfo, ArrayList<CurLoginToken> vecLoginToken, int refreshTypeMask)
	{
		this.stDevInfo = null;
		this.vecLoginToken = null;
		this.refreshTypeMask = 0;
		this.stDevInfo = stDevInfo;
		this.vecLoginToken = vecLoginToken;
		this.refreshTypeMask = refreshTypeMask;
	}
	
	public void readFrom(JceInputStream jceinputstream)
	{
		this.stDevInfo = ((STDevInfo)jceinputstream.read(cache_stDevInfo, 1, false));
		this.vecLoginToken = ((ArrayList)jceinputstream.read(cache_vecLoginToken, 2, false));
		this.refreshTypeMask = jceinputstream.read(this.refreshTypeMask, 3, false);
	}
	
	public void writeTo(JceOutputStream jceoutputstream)
	{
		if (this.stDevInfo != null)
		{
			jceoutputstream.write(this.stDevInfo, 1);
		}
		if (this.vecLoginToken != null)
		{
			jceoutputstream.write(this.vecLoginToken, 2);
		}
		// The mask is an int and is written every time, even when 0. The two reference fields, by
		// contrast, are skipped when null.
		jceoutputstream.write(this.refreshTypeMask, 3);
	}
}
