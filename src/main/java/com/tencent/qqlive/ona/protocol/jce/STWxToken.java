/*
 * Holds an open id and an access token as JCE tags 1 and 2, both written unconditionally and both
 * required when read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 微信token
 */
public final class STWxToken extends JceStruct {
	
	/**
	 * 微信openId
	 */
	public String strOpenId;
	
	/**
	 * 微信access token
	 */
	public String strAccessToken;
	
	public STWxToken()
	{
		strOpenId = "";
		strAccessToken = "";
	}

	/**
	 * This constructor sets no defaults, so passed nulls are stored as they are.
	 */
	public STWxToken(String strOpenId, String strAccessToken)
	{
		this.strOpenId = strOpenId;
		this.strAccessToken = strAccessToken;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.write(strOpenId, 1);
		_os.write(strAccessToken, 2);
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		strOpenId = _is.readString(1, true);
		strAccessToken = _is.readString(2, true);
	}
}
