/*
 * Wraps one boolean on JCE tag 0 that defaults to true. The tag is optional on read, so a stream
 * without it keeps the current value, which is true on a fresh instance.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoDetailsExtraInfo extends JceStruct
{
	public boolean shouldShowEyeProtectedBanner = true;

	public VideoDetailsExtraInfo()
	{
	}

	public VideoDetailsExtraInfo(boolean shouldShowEyeProtectedBanner)
	{
		this.shouldShowEyeProtectedBanner = shouldShowEyeProtectedBanner;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.write(shouldShowEyeProtectedBanner, 0);
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		this.shouldShowEyeProtectedBanner = _is.read(shouldShowEyeProtectedBanner, 0, false);
	}
}
