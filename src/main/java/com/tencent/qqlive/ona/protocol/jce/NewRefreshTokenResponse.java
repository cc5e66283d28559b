/*
 * Returns the outcome of a token refresh: a required long error code at tag 1, a required message
 * at tag 2, and three optional token blocks at tags 3 to 5. Each token block is null after
 * decoding when its tag is absent, so callers must check for null before using it.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class NewRefreshTokenResponse extends JceStruct
{
	static WXUserTokenInfo cache_wxUserTokenInfo;
	static QQUserTokenInfo cache_qqUserTokenInfo;
	static STInnerToken cache_innerToken;
	public long errCode;
	public String strErrMsg;
	public WXUserTokenInfo wxUserTokenInfo;
	public QQUserTokenInfo qqUserTokenInfo;
	public STInnerToken innerToken;
	
	/**
	 * Each cache instance is a template the decoder uses to know which struct type to build for
	 * its tag.
	 */
	static 
	{
		cache_wxUserTokenInfo = new WXUserTokenInfo();
		cache_qqUserTokenInfo = new QQUserTokenInfo();
		cache_innerToken = new STInnerToken();
	}
	
	public NewRefreshTokenResponse()
	{
		this.errCode = 0L;
		this.strErrMsg = "";
		this.wxUserTokenInfo = null;
		this.qqUserTokenInfo = null;
		this.innerToken = null;
	}
	
	public NewRefreshTokenResponse(long errCode, String strErrMsg, WXUserTokenInfo wxUserTokenInfo, QQUserTokenInfo qqUserTokenInfo, STInnerToken innerToken)
	{
		this.errCode = 0L;
		this.strErrMsg = "";
		this.wxUserTokenInfo = null;
		this.qqUserTokenInfo = null;
		this.innerToken = null;
		this.errCode = errCode;
		this.strErrMsg = strErrMsg;
		this.wxUserTokenInfo = wxUserTokenInfo;
		this.qqUserTokenInfo = qqUserTokenInfo;
		this.innerToken = innerToken;
	}
	
	public void readFrom(JceInputStream jceinputstream)
	{
		this.errCode = jceinputstream.read(this.errCode, 1, true);
		// The message is required on decode, so a reply without tag 2 fails rather than yielding
		// null.
		this.strErrMsg = jceinputstream.readString(2, true);
		this.wxUserTokenInfo = ((WXUserTokenInfo)jceinputstream.read(cache_wxUserTokenInfo, 3, false));
		this.qqUserTokenInfo = ((QQUserTokenInfo)jceinputstream.read(cache_qqUserTokenInfo, 4, false));
		this.innerToken = ((STInnerToken)jceinputstream.read(cache_innerToken, 5, false));
	}
	
	public void writeTo(JceOutputStream jceoutputstream)
	{
		jceoutputstream.write(this.errCode, 1);
		// The message is written without a null check, which matches its required status on the
		// read side.
		jceoutputstream.write(this.strErrMsg, 2);
		if (this.wxUserTokenInfo != null)
		{
			jceoutputstream.write(this.wxUserTokenInfo, 3);
		}
		if (this.qqUserTokenInfo != null)
		{
			jceoutputstream.write(this.qqUserTokenInfo, 4);
		}
		if (this.innerToken != null)
		{
			jceoutputstream.write(this.innerToken, 5);
		}
	}
}
