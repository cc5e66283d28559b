/*
 * Bundles a list of Poster items with a group index. The list at tag 0 is required and written
 * without a null check, so it must be non-null before writeTo. groupIndex at tag 1 is optional and
 * keeps its prior value when absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PosterGroup extends JceStruct
{
	static ArrayList<Poster> cache_posterList = new ArrayList<>();

	public ArrayList<Poster> posterList;
	public int groupIndex;

	public PosterGroup()
	{
		this.posterList = null;
		this.groupIndex = 0;
	}

	public PosterGroup(ArrayList<Poster> posterList, int groupIndex)
	{
		this.posterList = posterList;
		this.groupIndex = groupIndex;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(posterList, 0);
		_os.write(this.groupIndex, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		this.posterList = ((ArrayList)_is.read(cache_posterList, 0, true));
		this.groupIndex = _is.read(this.groupIndex, 1, false);
	}

	/**
	 * Seeds the prototype list with one Poster so readFrom knows the element type of tag 0.
	 */
	static
	{
		Poster poster = new Poster();
		cache_posterList.add(poster);
	}
}
