/*
 * Pairs a VRSSItem with a rank flag string and a Poster list for JCE serialization. Tags 0 and 2
 * are required on read and are written without a null check, while the rank flag at tag 1 is
 * optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAVRSSFeed extends JceStruct
{
	static VRSSItem cache_rssItem = new VRSSItem();
	static ArrayList<Poster> cache_posterList = new ArrayList<Poster>();
	static
	{
		Poster _elem0 = new Poster();
		cache_posterList.add(_elem0);
	}
	public ONAVRSSFeed()
	{
		rssItem = null;
		rankFlag = "";
		posterList = null;
	}
	public ONAVRSSFeed(VRSSItem rssItem, String rankFlag, ArrayList<Poster> posterList)
	{
		this.rssItem = rssItem;
		this.rankFlag = rankFlag;
		this.posterList = posterList;
	}
	public void writeTo(JceOutputStream _os)
	{
		_os.write(rssItem, 0);
		if (null != rankFlag)
		{
			_os.write(rankFlag, 1);
		}
		_os.write(posterList, 2);
	}
	public void readFrom(JceInputStream _is)
	{
		// With the require flag set to true, reading throws a decode exception if tag 0 is absent,
		// rather than leaving the field null.
		rssItem = (VRSSItem)_is.read(cache_rssItem, 0, true);
		rankFlag = _is.readString(1, false);
		posterList = (ArrayList<Poster>)_is.read(cache_posterList, 2, true);
	}
	public VRSSItem rssItem;
	public String rankFlag;
	public ArrayList<Poster> posterList;
}
