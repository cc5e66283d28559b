/*
 * Encodes a list of small-video items with two report strings. The list at tag 0 is always written
 * and required on read, and each element is decoded through ONASmallVideoItem's own readFrom.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONASmallVideoList extends JceStruct
{
	static ArrayList<ONASmallVideoItem> cache_videoList;
	public ArrayList<ONASmallVideoItem> videoList = null;
	public String reportKey = "";
	public String reportParams = "";

	static
	{
		// The one-element prototype gives the reader the item type. Each item's own poster is
		// optional, so an item may decode with a null poster.
		cache_videoList = new ArrayList<ONASmallVideoItem>();
		cache_videoList.add(new ONASmallVideoItem());
	}

	public ONASmallVideoList()
	{
	}

	public ONASmallVideoList(ArrayList<ONASmallVideoItem> videoList, String reportKey, String reportParams)
	{
		this.videoList = videoList;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}

	public final void writeTo(JceOutputStream stream)
	{
		stream.write(this.videoList, 0);
		if (this.reportKey != null)
		{
			stream.write(this.reportKey, 1);
		}
		if (this.reportParams != null)
		{
			stream.write(this.reportParams, 2);
		}
	}

	public final void readFrom(JceInputStream stream)
	{
		this.videoList = (ArrayList<ONASmallVideoItem>)stream.read(cache_videoList, 0, true);
		this.reportKey = stream.readString(1, false);
		this.reportParams = stream.readString(2, false);
	}
}
