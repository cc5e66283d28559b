/*
 * Describes a vertical poster list block for JCE transfer: a uiType and a main PosterList, both
 * required, plus optional extra PosterLists, a title, a split line, a load-more action and two
 * reporting strings. writeTo always emits tags 0 and 1 and writes tags 2 to 7 only when they are
 * non-null. readFrom reads tags 0 to 7 in the same ascending order and fails if either required
 * tag is missing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAVerticalPosterList extends JceStruct
{
	/**
	 * Templates that tell the stream which type to decode for each nested field in readFrom.
	 * cache_posterMore carries one PosterList so the list element type is known.
	 */
	static PosterList cache_posterList = new PosterList();
	static ArrayList<PosterList> cache_posterMore = new ArrayList<PosterList>();
	static ONAPosterTitle cache_title;
	static ONASplitLine cache_spliteLine;
	static ONALoadMoreAction cache_moreAction;
	static
	{
		PosterList _elem0 = new PosterList();
		cache_posterMore.add(_elem0);
		cache_title = new ONAPosterTitle();
		cache_spliteLine = new ONASplitLine();
		cache_moreAction = new ONALoadMoreAction();
	}
	public ONAVerticalPosterList()
	{
		uiType = 0;
		posterList = null;
		posterMore = null;
		title = null;
		spliteLine = null;
		moreAction = null;
		reportParams = "";
		reportKey = "";
	}
	public ONAVerticalPosterList(int uiType, PosterList posterList, ArrayList<PosterList> posterMore, ONAPosterTitle title, ONASplitLine spliteLine, ONALoadMoreAction moreAction, String reportParams, String reportKey)
	{
		this.uiType = uiType;
		this.posterList = posterList;
		this.posterMore = posterMore;
		this.title = title;
		this.spliteLine = spliteLine;
		this.moreAction = moreAction;
		this.reportParams = reportParams;
		this.reportKey = reportKey;
	}
	public void writeTo(JceOutputStream _os)
	{
		_os.write(uiType, 0);
		_os.write(posterList, 1);
		if (null != posterMore)
		{
			_os.write(posterMore, 2);
		}
		if (null != title)
		{
			_os.write(title, 3);
		}
		if (null != spliteLine)
		{
			_os.write(spliteLine, 4);
		}
		if (null != moreAction)
		{
			_os.write(moreAction, 5);
		}
		if (null != reportParams)
		{
			_os.write(reportParams, 6);
		}
		if (null != reportKey)
		{
			_os.write(reportKey, 7);
		}
	}
	public void readFrom(JceInputStream _is)
	{
		// uiType and posterList are read with the require flag set, so if either is absent the
		// read throws instead of keeping a default.
		uiType = _is.read(uiType, 0, true);
		posterList = (PosterList)_is.read(cache_posterList, 1, true);
		posterMore = (ArrayList<PosterList>)_is.read(cache_posterMore, 2, false);
		title = (ONAPosterTitle)_is.read(cache_title, 3, false);
		spliteLine = (ONASplitLine)_is.read(cache_spliteLine, 4, false);
		moreAction = (ONALoadMoreAction)_is.read(cache_moreAction, 5, false);
		reportParams = _is.readString(6, false);
		reportKey = _is.readString(7, false);
	}
	public int uiType;
	public PosterList posterList;
	public ArrayList<PosterList> posterMore;
	public ONAPosterTitle title;
	public ONASplitLine spliteLine;
	public ONALoadMoreAction moreAction;
	public String reportParams;
	public String reportKey;
}
