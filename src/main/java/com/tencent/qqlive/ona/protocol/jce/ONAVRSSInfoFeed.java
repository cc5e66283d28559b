/*
 * Pairs an int uiType, required at tag 0, with an optional ONAVRSSFeed at tag 1 for JCE
 * serialization.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAVRSSInfoFeed extends JceStruct
{
	static ONAVRSSFeed cache_feed = new ONAVRSSFeed();
	public ONAVRSSInfoFeed()
	{
		uiType = 0;
		feed = null;
	}
	public ONAVRSSInfoFeed(int uiType, ONAVRSSFeed feed)
	{
		this.uiType = uiType;
		this.feed = feed;
	}
	public void writeTo(JceOutputStream _os)
	{
		_os.write(uiType, 0);
		if (null != feed)
		{
			_os.write(feed, 1);
		}
	}
	public void readFrom(JceInputStream _is)
	{
		uiType = _is.read(uiType, 0, true);
		// When tag 1 is present, the nested feed's own readFrom runs, and that method demands its
		// tags 0 and 2.
		feed = (ONAVRSSFeed)_is.read(cache_feed, 1, false);
	}
	public int uiType;
	public ONAVRSSFeed feed;
}
