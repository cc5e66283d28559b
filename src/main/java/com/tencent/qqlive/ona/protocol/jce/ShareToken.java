/*
 * Holds one access token string at tag 0, serialised with the Jce format.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ShareToken extends JceStruct
{
	public String sinaAccessToken;
	public ShareToken()
	{
		this.sinaAccessToken = "";
	}
	public ShareToken(String sinaAccessToken)
	{
		this.sinaAccessToken = "";
		this.sinaAccessToken = sinaAccessToken;
	}
	public void writeTo(JceOutputStream _os)
	{
		// A null token writes nothing at all, which readFrom accepts because tag 0 is optional
		// there.
		if(this.sinaAccessToken != null)
		{
			_os.write(this.sinaAccessToken, 0);
		}
	}
	public void readFrom(JceInputStream _is)
	{
		this.sinaAccessToken = _is.readString(0, false);
	}
}
