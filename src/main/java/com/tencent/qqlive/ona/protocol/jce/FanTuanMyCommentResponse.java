/*
 * Paged response listing FanTuanCommentItem entries with an error code, the next page cursor and a
 * has-more flag at JCE tags 0 to 3. Only errCode is required on read. The list and cursor are
 * written only when non-null, while the boolean is always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FanTuanMyCommentResponse extends JceStruct
{
	/**
	 * One-element template list whose FanTuanCommentItem tells the decoder the element type of tag
	 * 1.
	 */
	static ArrayList<FanTuanCommentItem> cache_fanTuanMyCommentList;

	public FanTuanMyCommentResponse()
	{
		this.errCode = 0;
		this.fanTuanMyCommentList = null;
		this.pageContext = "";
		// Starts true, and readFrom passes the current value as the fallback, so a missing tag 3
		// leaves it true on a fresh object.
		this.hasNextPage = true;
	}

	public FanTuanMyCommentResponse(int errCode, ArrayList<FanTuanCommentItem> fanTuanMyCommentList, String pageContext, boolean hasNextPage)
	{
		this.errCode = errCode;
		this.fanTuanMyCommentList = fanTuanMyCommentList;
		this.pageContext = pageContext;
		this.hasNextPage = hasNextPage;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.errCode, 0);
		if(this.fanTuanMyCommentList != null)
		{
			_os.write(this.fanTuanMyCommentList, 1);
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
		this.fanTuanMyCommentList = ((ArrayList)_is.read(cache_fanTuanMyCommentList, 1, false));
		this.pageContext = _is.readString(2, false);
		this.hasNextPage = _is.read(this.hasNextPage, 3, false);
	}

	static
	{
		cache_fanTuanMyCommentList = new ArrayList();
		FanTuanCommentItem item = new FanTuanCommentItem();
		cache_fanTuanMyCommentList.add(item);
	}

	public int errCode;
	public ArrayList<FanTuanCommentItem> fanTuanMyCommentList;
	public String pageContext;
	public boolean hasNextPage;
}
