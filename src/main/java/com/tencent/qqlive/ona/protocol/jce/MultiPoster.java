/*
 * Carries a titled group of posters, a group action and two report strings as a JCE tagged struct.
 * writeTo emits each field under tags 0 to 5 and skips any field that is null, and readFrom reads
 * the same six tags back, all as optional. The static templates are built once when the class
 * loads, before any instance is decoded, and let readFrom learn which nested types to build.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MultiPoster extends JceStruct
{
	/**
	 * Template passed to the stream when reading tag 2, so it knows to decode an Action struct
	 * there.
	 */
	static Action cache_groupAction;
	/**
	 * Holds a single Poster whose type tells readFrom how to decode each element of the list at
	 * tag 3.
	 */
	static ArrayList<Poster> cache_posterList;

	public MultiPoster()
	{
		this.groupTitle = "";
		this.groupActionText = "";
		this.groupAction = null;
		this.posterList = null;
		this.reportKey = "";
		this.reportParams = "";
	}

	public MultiPoster( String groupTitle, String groupActionText, Action groupAction, ArrayList<Poster> posterList, String reportKey, String reportParams )
	{
		this.groupTitle = groupTitle;
		this.groupActionText = groupActionText;
		this.groupAction = groupAction;
		this.posterList = posterList;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}

	/**
	 * Tag numbers here must match those in readFrom; a null field is left out rather than written.
	 */
	public void writeTo( JceOutputStream _os )
	{
		if (null != groupTitle)
		{
			_os.write(groupTitle, 0);
		}
		if (null != groupActionText)
		{
			_os.write(groupActionText, 1);
		}
		if (null != groupAction)
		{
			_os.write(groupAction, 2);
		}
		if (null != posterList)
		{
			_os.write(posterList, 3);
		}
		if (null != reportKey)
		{
			_os.write(reportKey, 4);
		}
		if (null != reportParams)
		{
			_os.write(reportParams, 5);
		}
	}

	static
	{
		// 初始化成员变量groupAction
		cache_groupAction = new Action();

		// 初始化成员变量posterList
		cache_posterList = new ArrayList<Poster>();
		Poster _var_poster = new Poster();
		cache_posterList.add(_var_poster);
	}
	public String groupTitle;
	public String groupActionText;
	public Action groupAction;
	public ArrayList<Poster> posterList;
	public String reportKey;
	public String reportParams;

	public void readFrom( JceInputStream _is )
	{
		this.groupTitle = _is.readString(0, false);
		this.groupActionText = _is.readString(1, false);
		this.groupAction = (Action)_is.read(cache_groupAction, 2, false);
		this.posterList = (ArrayList<Poster>)_is.read(cache_posterList, 3, false);
		this.reportKey = _is.readString(4, false);
		this.reportParams = _is.readString(5, false);
	}
}
