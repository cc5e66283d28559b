/*
 * Holds a Lottie animation setting: a validation object, a file URL and two repeat counts. It
 * moves this setting to and from the JCE wire format under tags 0 to 3. Every field is optional on
 * read, and writeTo skips only the two reference fields when they are null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LottieEventConfig extends JceStruct
{
	/**
	 * Static template passed to the reader so it knows which struct type to decode at tag 0.
	 */
	static EventValidateInfo cache_validateInfo = new EventValidateInfo();

	public EventValidateInfo validateInfo = null;

	public String lottieFileUrl = "";

	public int cycleTimes = 1;

	public int playTimes = 1;

	public LottieEventConfig()
	{

	}
	public LottieEventConfig(EventValidateInfo validateinfo, String lottiefileurl, int cycletimes, int playtimes)
	{
		this.validateInfo = validateinfo;
		this.lottieFileUrl = lottiefileurl;
		this.cycleTimes = cycletimes;
		this.playTimes = playtimes;
	}
	@Override
	public void writeTo(JceOutputStream _os)
	{
		if (null != this.validateInfo)
		{
			_os.write(this.validateInfo, 0);
		}
		if (null != this.lottieFileUrl)
		{
			_os.write(this.lottieFileUrl, 1);
		}
		_os.write(this.cycleTimes, 2);
		_os.write(this.playTimes, 3);
	}
	@Override
	public void readFrom(JceInputStream _is)
	{
		this.validateInfo = (EventValidateInfo) _is.read(cache_validateInfo, 0, false);
		this.lottieFileUrl = _is.readString(1, false);
		this.cycleTimes = _is.read(this.cycleTimes, 2, false);
		this.playTimes = _is.read(this.playTimes, 3, false);
	}
}
