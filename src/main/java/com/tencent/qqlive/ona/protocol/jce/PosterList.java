/*
 * Carries a titled list of Poster items with a layout tag, a paging context, a group key and an
 * optional group action. uiTag and posters are required at tags 0 and 1, so writeTo sends them
 * unconditionally and readFrom fails on a stream lacking either. The remaining tags are skipped
 * when null and read back as null when missing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PosterList extends JceStruct
{
	static ArrayList<Poster> cache_posters;
	static Action cache_groupAction;

	public int uiTag;
	public ArrayList<Poster> posters;
	public String title;
	public String pageContext;
	public String groupKey;
	public Action groupAction;

	/**
	 * posters starts null, so a default instance must be given a list before writeTo, which writes
	 * tag 1 with no null check.
	 */
	public PosterList()
	{
		this.uiTag = 0;
		this.posters = null;
		this.title = "";
		this.pageContext = "";
		this.groupKey = "";

		this.groupAction = null;
	}

	public PosterList(int uiTag, ArrayList<Poster> posters, String title, String pageContext, String groupKey, Action groupAction)
	{
		this.uiTag = uiTag;
		this.posters = posters;
		this.title = title;
		this.pageContext = pageContext;
		this.groupKey = groupKey;
		this.groupAction = groupAction;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.uiTag, 0);
		_os.write(posters, 1);
		if (title != null)
			_os.write(this.title, 2);
		if (pageContext != null)
			_os.write(this.pageContext, 3);
		if (groupKey != null)
			_os.write(this.groupKey, 4);
		if (groupAction != null)
			_os.write(groupAction, 5);
	}

	public void readFrom(JceInputStream _is)
	{
		this.uiTag = _is.read(this.uiTag, 0, true);
		this.posters = ((ArrayList)_is.read(cache_posters, 1, true));
		this.title = _is.readString(2, false);
		this.pageContext = _is.readString(3, false);
		this.groupKey = _is.readString(4, false);
		this.groupAction = ((Action)_is.read(cache_groupAction, 5, false));
	}

	/**
	 * The one Poster in cache_posters sets the element type for tag 1, and cache_groupAction sets
	 * the struct type for tag 5.
	 */
	static
	{
		cache_posters = new ArrayList();

		Poster poster = new Poster();
		cache_posters.add(poster);

		cache_groupAction = new Action();
	}
}
