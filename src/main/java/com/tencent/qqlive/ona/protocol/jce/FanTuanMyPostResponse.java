/*
 * Paged response listing ONAFanTuanFeed items with an error code, next-page cursor and has-more
 * flag at JCE tags 0 to 3, where only errCode is required on read. errCode and the boolean are
 * always written, while the feed list and cursor are omitted when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FanTuanMyPostResponse extends JceStruct
{
	/**
	 * Template holding one ONAFanTuanFeed, so readFrom can decode tag 1 as a list of that type.
	 */
	static ArrayList<ONAFanTuanFeed> cache_fanTuanFeedList;

	public FanTuanMyPostResponse()
	{
		this.errCode = 0;
		this.fanTuanFeedList = null;
		this.pageContext = "";
		this.hasNextPage = true;
	}

	public FanTuanMyPostResponse(int errCode, ArrayList<ONAFanTuanFeed> fanTuanFeedList, String pageContext, boolean hasNextPage)
	{
		this.errCode = errCode;
		this.fanTuanFeedList = fanTuanFeedList;
		this.pageContext = pageContext;
		this.hasNextPage = hasNextPage;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.errCode, 0);
		if(this.fanTuanFeedList != null)
		{
			_os.write(this.fanTuanFeedList, 1);
		}
		if(this.pageContext != null)
		{
			_os.write(this.pageContext, 2);
		}
		_os.write(this.hasNextPage, 3);
	}

	public void readFrom(JceInputStream _is)
	{
		this.errCode = _is.read(this.errCode, 0, true);
		this.fanTuanFeedList = ((ArrayList)_is.read(cache_fanTuanFeedList, 1, false));
		this.pageContext = _is.readString(2, false);
		// hasNextPage is passed as its own fallback, so it stays true from the no-arg constructor
		// when tag 3 is missing.
		this.hasNextPage = _is.read(this.hasNextPage, 3, false);
	}

	static
	{
		cache_fanTuanFeedList = new ArrayList();
		ONAFanTuanFeed feed = new ONAFanTuanFeed();
		cache_fanTuanFeedList.add(feed);
	}

	public int errCode;
	public ArrayList<ONAFanTuanFeed> fanTuanFeedList;
	public String pageContext;
	public boolean hasNextPage;
}
