/*
 * Bundles a video card for JCE transfer: a uiType and a VideoIntroduction, both required, followed
 * by optional tag lines, an attention item, a show style, a time string, appended posters and a
 * commentator ActorInfo. writeTo always writes tags 0, 1 and 4 and writes the rest only when
 * non-null. readFrom reads tags 0 to 7 in order and fails if tag 0 or 1 is missing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAVideoCard extends JceStruct
{
	static VideoIntroduction cache_intro = new VideoIntroduction();
	static ArrayList<IconTagText> cache_lineTag = new ArrayList<IconTagText>();
	static VideoAttentItem cache_attentItem;
	static ArrayList<Poster> cache_appendPosters;
	static ActorInfo cache_commentator;
	/**
	 * Fills in the decoding templates, giving cache_lineTag and cache_appendPosters one element
	 * each so the stream knows their element types.
	 */
	static
	{
		IconTagText _elem0 = new IconTagText();
		cache_lineTag.add(_elem0);
		cache_attentItem = new VideoAttentItem();
		cache_appendPosters = new ArrayList<Poster>();
		Poster _elem1 = new Poster();
		cache_appendPosters.add(_elem1);
		cache_commentator = new ActorInfo();
	}
	public ONAVideoCard()
	{
		uiType = 0;
		intro = null;
		lineTag = null;
		attentItem = null;
		showStyle = 0;
		time = "";
		appendPosters = null;
		commentator = null;
	}
	public ONAVideoCard(int uiType, VideoIntroduction intro, ArrayList<IconTagText> lineTag, VideoAttentItem attentItem, int showStyle, String time, ArrayList<Poster> appendPosters, ActorInfo commentator)
	{
		this.uiType = uiType;
		this.intro = intro;
		this.lineTag = lineTag;
		this.attentItem = attentItem;
		this.showStyle = showStyle;
		this.time = time;
		this.appendPosters = appendPosters;
		this.commentator = commentator;
	}
	public void writeTo(JceOutputStream _os)
	{
		_os.write(uiType, 0);
		_os.write(intro, 1);
		if (null != lineTag)
		{
			_os.write(lineTag, 2);
		}
		if (null != attentItem)
		{
			_os.write(attentItem, 3);
		}
		// showStyle is a primitive, so it is written every time, even though readFrom treats tag 4
		// as optional.
		_os.write(showStyle, 4);
		if (null != time)
		{
			_os.write(time, 5);
		}
		if (null != appendPosters)
		{
			_os.write(appendPosters, 6);
		}
		if (null != commentator)
		{
			_os.write(commentator, 7);
		}
	}
	public void readFrom(JceInputStream _is)
	{
		uiType = _is.read(uiType, 0, true);
		intro = (VideoIntroduction)_is.read(cache_intro, 1, true);
		lineTag = (ArrayList<IconTagText>)_is.read(cache_lineTag, 2, false);
		attentItem = (VideoAttentItem)_is.read(cache_attentItem, 3, false);
		// Passing showStyle as the fallback keeps its current value when tag 4 is absent; that
		// value is 0 after the default constructor.
		showStyle = _is.read(showStyle, 4, false);
		time = _is.readString(5, false);
		appendPosters = (ArrayList<Poster>)_is.read(cache_appendPosters, 6, false);
		commentator = (ActorInfo)_is.read(cache_commentator, 7, false);
	}
	public int uiType;
	public VideoIntroduction intro;
	public ArrayList<IconTagText> lineTag;
	public VideoAttentItem attentItem;
	public int showStyle;
	public String time;
	public ArrayList<Poster> appendPosters;
	public ActorInfo commentator;
}
