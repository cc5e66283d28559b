/*
 * Groups a poster, tag texts, comments, an action, an attention item, video data, two play flags,
 * pid and streamId, start and end times, dislike options, a ui style and extra video data into a
 * JCE struct. writeTo writes the fields under tags 0 to 16 and readFrom reads them in the same
 * order, with poster the only required tag. The static cache_ objects are shared templates that
 * give the stream the type of each nested struct and of each list's elements. The two IconTagText
 * lists each get their own one-element template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

@SuppressWarnings({"serial", "UnusedDeclaration"})
public final class ONABulletinBoard extends JceStruct
{
	static Poster cache_poster;
	static ArrayList<IconTagText> cache_tagTexts;
	static ArrayList<String> cache_comments;
	static Action cache_action;
	static ArrayList<IconTagText> cache_ritchComments;
	static VideoAttentItem cache_attentItem;
	static VideoItemData cache_videoData;
	static OptionGroup cache_dislikeOptionGroup;
	static VideoItemExtra cache_liveExtra;
	public Poster poster = null;
	public ArrayList<IconTagText> tagTexts = null;
	public ArrayList<String> comments = null;
	public Action action = null;
	public ArrayList<IconTagText> ritchComments = null;
	public VideoAttentItem attentItem = null;
	public VideoItemData videoData = null;
	// The three boolean flags default to true and the two times to 0. readFrom passes these
	// current values as defaults, so missing tags 7, 8, 11, 12 or 13 leave them as they are.
	public boolean isAutoPlayer = true;
	public boolean isLiveVideo = true;
	public String pid = "";
	public String streamId = "";
	public long startTime = 0L;
	public long endTime = 0L;
	public boolean dislikeMark = true;
	public OptionGroup dislikeOptionGroup = null;
	public int uiStyle = 0;
	public VideoItemExtra liveExtra = null;
	public ONABulletinBoard ()
	{
	}
	public ONABulletinBoard (Poster poster, ArrayList<IconTagText> tagTexts, ArrayList<String> comments, Action action, ArrayList<IconTagText> ritchComments, VideoAttentItem attentItem, VideoItemData videoData, boolean isAutoPlayer, boolean isLiveVideo, String pid, String streamId, long startTime, long endTime, boolean dislikeMark, OptionGroup dislikeOptionGroup, int uiStyle, VideoItemExtra liveExtra)
	{
		this.poster = poster;
		this.tagTexts = tagTexts;
		this.comments = comments;
		this.action = action;
		this.ritchComments = ritchComments;
		this.attentItem = attentItem;
		this.videoData = videoData;
		this.isAutoPlayer = isAutoPlayer;
		this.isLiveVideo = isLiveVideo;
		this.pid = pid;
		this.streamId = streamId;
		this.startTime = startTime;
		this.endTime = endTime;
		this.dislikeMark = dislikeMark;
		this.dislikeOptionGroup = dislikeOptionGroup;
		this.uiStyle = uiStyle;
		this.liveExtra = liveExtra;
	}
	static
	{
		cache_poster = new Poster();
		// A list template needs one sample element so the stream can tell the element type; for
		// comments that sample is an empty string, marking the elements as String.
		cache_tagTexts = new ArrayList<IconTagText>();
		IconTagText iconTagText = new IconTagText();
		cache_tagTexts.add(iconTagText);
		cache_comments = new ArrayList<String>();
		cache_comments.add("");
		cache_action = new Action();
		cache_ritchComments = new ArrayList<IconTagText>();
		IconTagText richComment = new IconTagText();
		cache_ritchComments.add(richComment);
		cache_attentItem = new VideoAttentItem();
		cache_videoData = new VideoItemData();
		cache_dislikeOptionGroup = new OptionGroup();
		cache_liveExtra = new VideoItemExtra();
	}
	public void writeTo(JceOutputStream _os)
	{
		// poster is written with no null check to match the required read of tag 0. The booleans,
		// the longs and uiStyle are also always written, and the remaining fields only when
		// non-null.
		_os.write(poster, 0);
		if(tagTexts!=null)
		{
			_os.write(tagTexts, 1);
		}
		if(comments!=null)
		{
			_os.write(comments, 2);
		}
		if(action!=null)
		{
			_os.write(action, 3);
		}
		if(ritchComments!=null)
		{
			_os.write(ritchComments, 4);
		}
		if(attentItem!=null)
		{
			_os.write(attentItem, 5);
		}
		if(videoData!=null)
		{
			_os.write(videoData, 6);
		}
		_os.write(isAutoPlayer, 7);
		_os.write(isLiveVideo, 8);
		if(pid!=null)
		{
			_os.write(pid, 9);
		}
		if(streamId!=null)
		{
			_os.write(streamId, 10);
		}
		// startTime and endTime are written as longs, so tags 11 and 12 carry 64-bit values and
		// are read back into long fields.
		_os.write(startTime, 11);
		_os.write(endTime, 12);
		_os.write(dislikeMark, 13);
		if(dislikeOptionGroup!=null)
		{
			_os.write(dislikeOptionGroup, 14);
		}
		_os.write(uiStyle, 15);
		if(liveExtra!=null)
		{
			_os.write(liveExtra, 16);
		}
	}
	public void readFrom(JceInputStream _is)
	{
		poster = (Poster) _is.read(cache_poster, 0, true);
		// The unchecked list casts hold because the templates fix the element types: IconTagText
		// for tags 1 and 4, and String for tag 2.
		tagTexts = (ArrayList<IconTagText>) _is.read(cache_tagTexts, 1, false);
		comments = (ArrayList<String>) _is.read(cache_comments, 2, false);
		action = (Action) _is.read(cache_action, 3, false);
		ritchComments = (ArrayList<IconTagText>) _is.read(cache_ritchComments, 4, false);
		attentItem = (VideoAttentItem) _is.read(cache_attentItem, 5, false);
		videoData = (VideoItemData) _is.read(cache_videoData, 6, false);
		isAutoPlayer =  _is.read(isAutoPlayer, 7, false);
		isLiveVideo =  _is.read(isLiveVideo, 8, false);
		pid = _is.readString(9, false);
		streamId = _is.readString(10, false);
		startTime =  _is.read(startTime, 11, false);
		endTime =  _is.read(endTime, 12, false);
		dislikeMark =  _is.read(dislikeMark, 13, false);
		dislikeOptionGroup = (OptionGroup) _is.read(cache_dislikeOptionGroup, 14, false);
		uiStyle =  _is.read(uiStyle, 15, false);
		liveExtra = (VideoItemExtra) _is.read(cache_liveExtra, 16, false);
	}
}
