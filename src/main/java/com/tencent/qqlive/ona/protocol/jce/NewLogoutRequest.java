/*
 * Carries a logout request in the JCE wire format: a required login type at tag 0, plus optional
 * device info at tag 1 and a list of login tokens at tag 2. readFrom and writeTo must use the same
 * tag number for each field, because the peer decodes by tag rather than by position.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class NewLogoutRequest extends JceStruct
{
	static STDevInfo cache_stDevInfo;
	static ArrayList<CurLoginToken> cache_vecLoginToken;
	public int majorLoginType;
	public STDevInfo stDevInfo;
	public ArrayList<CurLoginToken> vecLoginToken;
	
	/**
	 * The cache objects serve only as type templates for decoding. The single dummy token tells
	 * the decoder which element type to build for the list at tag 2.
	 */
	static
	{
		cache_stDevInfo = new STDevInfo();
		cache_vecLoginToken = new ArrayList<CurLoginToken>();
		CurLoginToken token = new CurLoginToken();
		cache_vecLoginToken.add(token);
	}
	
	public NewLogoutRequest()
	{
		majorLoginType = 0;
		stDevInfo = null;
		vecLoginToken = null;
	}
	
	public NewLogoutRequest(int majorLoginType, STDevInfo stDevInfo, ArrayList<CurLoginToken> vecLoginToken)
	{
		this.majorLoginType = 0;
		this.stDevInfo = null;
		this.vecLoginToken = null;
		this.majorLoginType = majorLoginType;
		this.stDevInfo = stDevInfo;
		this.vecLoginToken = vecLoginToken;
	}
	
	public void readFrom(JceInputStream jceinputstream)
	{
		majorLoginType = jceinputstream.read(majorLoginType, 0, true);
		stDevInfo = (STDevInfo)jceinputstream.read(cache_stDevInfo, 1, false);
		vecLoginToken = (ArrayList)jceinputstream.read(cache_vecLoginToken, 2, false);
	}
	
	public void writeTo(JceOutputStream jceoutputstream)
	{
		jceoutputstream.write(majorLoginType, 0);
		if (stDevInfo != null)
		{
			jceoutputstream.write(stDevInfo, 1);
		}
		if (vecLoginToken != null)
		{
			jceoutputstream.write(vecLoginToken, 2);
		}
	}
}
