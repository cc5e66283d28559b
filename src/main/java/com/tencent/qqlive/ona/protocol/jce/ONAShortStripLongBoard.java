/*
 * Encodes a card that pairs a short-video poster with a long-video poster and also carries an
 * action, video data, a follow item, line-insertion data, report strings and an auto-play flag.
 * writeTo writes tags 0 through 10 in ascending order and skips null objects and strings. It
 * always writes the primitives at tags 6 and 10. readFrom mirrors those tags, and only tag 0, the
 * short-video poster, is required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAShortStripLongBoard extends JceStruct
{
	/**
	 * The two Poster prototypes are separate static instances, one for tag 0 and one for tag 1,
	 * but both only tell the reader to build a Poster.
	 */
	static Poster cache_shortVideoPoster = new Poster();
	static Poster cache_longVideoPoster = new Poster();
	static Action cache_action = new Action();
	static VideoItemData cache_shortVideoData = new VideoItemData();
	static VideoAttentItem cache_attentItem = new VideoAttentItem();

	public Poster shortVideoPoster = null;
	public Poster longVideoPoster = null;
	public Action action = null;
	public VideoItemData shortVideoData = null;
	public VideoAttentItem attentItem = null;
	public String insertNewLineDataKey = "";
	public int insertNewLineProgress = 0;
	public String reportEventId = "";
	public String reportKey = "";
	public String reportParams = "";
	public boolean isAutoPlayNext = false;

	public ONAShortStripLongBoard()
	{
	}

	public ONAShortStripLongBoard(Poster shortVideoPoster, Poster longVideoPoster, Action action, VideoItemData shortVideoData, VideoAttentItem attentItem, String insertNewLineDataKey, int insertNewLineProgress, String reportEventId, String reportKey, String reportParams, boolean isAutoPlayNext)
	{
		this.shortVideoPoster = shortVideoPoster;
		this.longVideoPoster = longVideoPoster;
		this.action = action;
		this.shortVideoData = shortVideoData;
		this.attentItem = attentItem;
		this.insertNewLineDataKey = insertNewLineDataKey;
		this.insertNewLineProgress = insertNewLineProgress;
		this.reportEventId = reportEventId;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
		this.isAutoPlayNext = isAutoPlayNext;
	}

	public final void writeTo(JceOutputStream stream)
	{
		// Written unconditionally because readFrom treats tag 0 as required. A null poster here
		// therefore produces a message that cannot satisfy that read.
		stream.write(this.shortVideoPoster, 0);
		if (this.longVideoPoster != null)
		{
			stream.write(this.longVideoPoster, 1);
		}
		if (this.action != null)
		{
			stream.write(this.action, 2);
		}
		if (this.shortVideoData != null)
		{
			stream.write(this.shortVideoData, 3);
		}
		if (this.attentItem != null)
		{
			stream.write(this.attentItem, 4);
		}
		if (this.insertNewLineDataKey != null)
		{
			stream.write(this.insertNewLineDataKey, 5);
		}
		// The progress int is always written. A receiver that reads it back gets the sender's
		// value, including 0.
		stream.write(this.insertNewLineProgress, 6);
		if (this.reportEventId != null)
		{
			stream.write(this.reportEventId, 7);
		}
		if (this.reportKey != null)
		{
			stream.write(this.reportKey, 8);
		}
		if (this.reportParams != null)
		{
			stream.write(this.reportParams, 9);
		}
		// The boolean is always written. Keeping the false default on an absent tag relies on
		// readFrom passing the current value.
		stream.write(this.isAutoPlayNext, 10);
	}

	public final void readFrom(JceInputStream stream)
	{
		// If tag 0 is missing, this required read fails before any other field is assigned.
		this.shortVideoPoster = (Poster)stream.read(cache_shortVideoPoster, 0, true);
		this.longVideoPoster = (Poster)stream.read(cache_longVideoPoster, 1, false);
		this.action = (Action)stream.read(cache_action, 2, false);
		this.shortVideoData = (VideoItemData)stream.read(cache_shortVideoData, 3, false);
		this.attentItem = (VideoAttentItem)stream.read(cache_attentItem, 4, false);
		this.insertNewLineDataKey = stream.readString(5, false);
		// With the current value as the default, an older message that lacks tags 6 and 10 decodes
		// to progress 0 and isAutoPlayNext false.
		this.insertNewLineProgress = stream.read(this.insertNewLineProgress, 6, false);
		this.reportEventId = stream.readString(7, false);
		this.reportKey = stream.readString(8, false);
		this.reportParams = stream.readString(9, false);
		this.isAutoPlayNext = stream.read(this.isAutoPlayNext, 10, false);
	}
}
