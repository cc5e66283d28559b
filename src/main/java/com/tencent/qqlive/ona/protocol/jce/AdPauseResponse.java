/*
 * Carries the reply to a pause-ad request as a JCE struct: readFrom decodes tags 0 to 2 and
 * writeTo encodes them under the same numbers, so the two must change together.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdPauseResponse extends JceStruct
{
	static AdTempletItem cache_pauseAdItem = new AdTempletItem();
/**
 * 错误码: 0:成功,1:无广告,2:失败
 */
	public int errCode = 0;
/**
 * 如果是视频广告，这里会带出返回值
 */
	public AdTempletItem pauseAdItem = null;
/**
 * 广告系统透传给后台的字段
 */
	public String adCookie = "";
	public AdPauseResponse()
	{
	}
	public void readFrom(JceInputStream _is)
	{
		// Tag 0 is required, so a stream without an error code fails to decode.
		this.errCode = _is.read(this.errCode, 0, true);
		this.pauseAdItem = (AdTempletItem)_is.read(cache_pauseAdItem, 1, false);
		this.adCookie = _is.readString(2, false);
	}
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.errCode, 0);
		// A null pauseAdItem or adCookie drops its tag, while errCode is always written.
		if (this.pauseAdItem != null)
		{
			_os.write(this.pauseAdItem, 1);
		}
		if(this.adCookie != null)
		{
			_os.write(this.adCookie, 2);
		}
	}
	public AdPauseResponse(int errCode, AdTempletItem pauseAdItem, String adCookie)
	{
		this.errCode = errCode;
		this.pauseAdItem = pauseAdItem;
		this.adCookie = adCookie;
	}
}
