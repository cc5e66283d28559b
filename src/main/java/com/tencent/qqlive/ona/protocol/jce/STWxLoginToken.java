/*
 * Holds an app id, a token type, an open id, an access token and a refresh token as JCE tags 1 to
 * 5.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 微信登录票据
 */
public final class STWxLoginToken extends JceStruct {
	
	/**
	 * 微信appid
	 */
	public String appID;
	
	/** 令牌类型 */ 
	public int wTokenType;
	
	/** 微信openId */
	public String openId;
	
	
	/**
	 * 票据信息
	 */
	public String accessToken;
	
	/**
	 * Optional tag 5. A null value here leaves the tag out of the output.
	 */
	public String refreshToken;
	
	public STWxLoginToken()
	{
		appID = "";
		wTokenType = 0;
		openId = "";
		accessToken = "";
		refreshToken = "";
	}

	public STWxLoginToken(String appID, int wTokenType, String openId, String accessToken, String refreshToken)
	{
		this.appID = appID;
		this.wTokenType = wTokenType;
		this.openId = openId;
		this.accessToken = accessToken;
		this.refreshToken = refreshToken;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		// App id and refresh token are the only null-checked fields. Tags 2 to 4 are always
		// written, and readFrom requires them.
		if(null != appID)	{
			_os.write(appID, 1);
		}
		_os.write(wTokenType, 2);
		_os.write(openId, 3);
		_os.write(accessToken, 4);
		if(null != refreshToken) {
			_os.write(refreshToken, 5);
		}
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		// A missing tag 1 sets appID to null.
		appID = _is.readString(1, false);
		wTokenType = _is.read(wTokenType, 2, true);
		openId = _is.readString(3, true);
		accessToken = _is.readString(4, true);
		refreshToken = _is.readString(5, false);
	}
}
