/*
 * Wraps a single VRSSItem at tag 0 for JCE transfer; the item is always written and is required on
 * read, so a stream without tag 0 fails to decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAVRSSHeadPoster extends JceStruct
{
	static VRSSItem cache_rssItem = new VRSSItem();
	public ONAVRSSHeadPoster()
	{
		rssItem = null;
	}
	public ONAVRSSHeadPoster(VRSSItem rssItem)
	{
		this.rssItem = rssItem;
	}
	public void writeTo(JceOutputStream _os)
	{
		_os.write(rssItem, 0);
	}
	public void readFrom(JceInputStream _is)
	{
		rssItem = (VRSSItem)_is.read(cache_rssItem, 0, true);
	}
	public VRSSItem rssItem;
}
