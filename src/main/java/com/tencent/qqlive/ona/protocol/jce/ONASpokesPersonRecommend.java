/*
 * Encodes a spokesperson recommendation block made of a list of recommendations, a list of poster
 * titles and a change button. All three fields are written without null checks, and readFrom
 * requires tags 0, 1 and 2, so a message missing any of them fails to decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONASpokesPersonRecommend extends JceStruct
{
	static ArrayList<SpokesPersonRecommend> cache_spokesPersonList;
	static ArrayList<ONAPosterTitle> cache_posterTitle;
	static ActionBarInfo cache_changeButton = new ActionBarInfo();

	public ArrayList<SpokesPersonRecommend> spokesPersonList = null;
	public ArrayList<ONAPosterTitle> posterTitle = null;
	public ActionBarInfo changeButton = null;

	/**
	 * Each list needs its own one-element prototype so the reader knows to build
	 * SpokesPersonRecommend elements for tag 0 and ONAPosterTitle elements for tag 1.
	 */
	static
	{
		cache_spokesPersonList = new ArrayList<SpokesPersonRecommend>();
		cache_spokesPersonList.add(new SpokesPersonRecommend());
		cache_posterTitle = new ArrayList<ONAPosterTitle>();
		cache_posterTitle.add(new ONAPosterTitle());
	}

	public ONASpokesPersonRecommend()
	{
	}

	public ONASpokesPersonRecommend(ArrayList<SpokesPersonRecommend> spokesPersonList, ArrayList<ONAPosterTitle> posterTitle, ActionBarInfo changeButton)
	{
		this.spokesPersonList = spokesPersonList;
		this.posterTitle = posterTitle;
		this.changeButton = changeButton;
	}

	public final void writeTo(JceOutputStream stream)
	{
		// Unlike most of the sibling structs, no field here is guarded, which matches the three
		// required reads in readFrom.
		stream.write(this.spokesPersonList, 0);
		stream.write(this.posterTitle, 1);
		stream.write(this.changeButton, 2);
	}

	public final void readFrom(JceInputStream stream)
	{
		this.spokesPersonList = (ArrayList<SpokesPersonRecommend>)stream.read(cache_spokesPersonList, 0, true);
		this.posterTitle = (ArrayList<ONAPosterTitle>)stream.read(cache_posterTitle, 1, true);
		this.changeButton = (ActionBarInfo)stream.read(cache_changeButton, 2, true);
	}
}
