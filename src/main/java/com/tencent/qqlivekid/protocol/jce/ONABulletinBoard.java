/*
 * Groups a poster, icon tag lists, comment lines, an action, an attention item, video data,
 * playback flags, two identifier strings, a start and end time, a dislike option group and a UI
 * style, and converts them to and from the JCE tagged binary format. writeTo writes the sixteen
 * fields under tags 0 to 15 in ascending order. readFrom reads them back with only tag 0 required,
 * using the static cache instances as type templates for nested structs and lists. display and
 * displaySimple print the fields in the same order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ONABulletinBoard extends JceStruct implements Cloneable
{

	//海报数据
	public Poster poster = null;

	//视频角标列表
	public java.util.ArrayList<IconTagText> tagTexts = null;

	//展示的行数据
	public java.util.ArrayList<String> comments = null;

	//文本跳转的action
	public Action action = null;

	//富文本行数据
	public java.util.ArrayList<IconTagText> ritchComments = null;

	//关注item数据
	public VideoAttentItem attentItem = null;

	//视频item数据
	public VideoItemData videoData = null;

	//是否自动播放
	public boolean isAutoPlayer = true;

	//是否是直播视频
	public boolean isLiveVideo = true;

	/**
	 * Tag 9; writeTo skips it when null, and readFrom's readString returns null when the tag is
	 * absent, so a decoded object may hold null here instead of the empty default.
	 */
	public String pid = "";

	/**
	 * Tag 10, handled the same way as pid.
	 */
	public String streamId = "";

	//开始时间
	public long startTime = 0L;

	//结束时间
	public long endTime = 0L;

	//是否展示删除样式
	public boolean dislikeMark = true;

	//删除选项
	public OptionGroup dislikeOptionGroup = null;

	//ui样式
	public int uiStyle = 0;

	/**
	 * Keeps the declared defaults: isAutoPlayer, isLiveVideo and dislikeMark true, strings empty,
	 * numbers zero, objects and lists null. readFrom falls back to these values for missing
	 * primitive tags.
	 */
	public ONABulletinBoard()
	{
	}

	/**
	 * Stores every argument as given, so the lists and objects passed in are shared with the
	 * caller rather than copied.
	 */
	public ONABulletinBoard(Poster poster, java.util.ArrayList<IconTagText> tagTexts, java.util.ArrayList<String> comments, Action action, java.util.ArrayList<IconTagText> ritchComments, VideoAttentItem attentItem, VideoItemData videoData, boolean isAutoPlayer, boolean isLiveVideo, String pid, String streamId, long startTime, long endTime, boolean dislikeMark, OptionGroup dislikeOptionGroup, int uiStyle)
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
	}

	public Poster getPoster()
	{
		return poster;
	}

	public void setPoster(Poster poster)
	{
		this.poster = poster;
	}

	public java.util.ArrayList<IconTagText> getTagTexts()
	{
		return tagTexts;
	}

	public void setTagTexts(java.util.ArrayList<IconTagText> tagTexts)
	{
		this.tagTexts = tagTexts;
	}

	public java.util.ArrayList<String> getComments()
	{
		return comments;
	}

	public void setComments(java.util.ArrayList<String> comments)
	{
		this.comments = comments;
	}

	public Action getAction()
	{
		return action;
	}

	public void setAction(Action action)
	{
		this.action = action;
	}

	public java.util.ArrayList<IconTagText> getRitchComments()
	{
		return ritchComments;
	}

	public void setRitchComments(java.util.ArrayList<IconTagText> ritchComments)
	{
		this.ritchComments = ritchComments;
	}

	public VideoAttentItem getAttentItem()
	{
		return attentItem;
	}

	public void setAttentItem(VideoAttentItem attentItem)
	{
		this.attentItem = attentItem;
	}

	public VideoItemData getVideoData()
	{
		return videoData;
	}

	public void setVideoData(VideoItemData videoData)
	{
		this.videoData = videoData;
	}

	public boolean getIsAutoPlayer()
	{
		return isAutoPlayer;
	}

	public void setIsAutoPlayer(boolean isAutoPlayer)
	{
		this.isAutoPlayer = isAutoPlayer;
	}

	public boolean getIsLiveVideo()
	{
		return isLiveVideo;
	}

	public void setIsLiveVideo(boolean isLiveVideo)
	{
		this.isLiveVideo = isLiveVideo;
	}

	public String getPid()
	{
		return pid;
	}

	public void setPid(String pid)
	{
		this.pid = pid;
	}

	public String getStreamId()
	{
		return streamId;
	}

	public void setStreamId(String streamId)
	{
		this.streamId = streamId;
	}

	public long getStartTime()
	{
		return startTime;
	}

	public void setStartTime(long startTime)
	{
		this.startTime = startTime;
	}

	public long getEndTime()
	{
		return endTime;
	}

	public void setEndTime(long endTime)
	{
		this.endTime = endTime;
	}

	public boolean getDislikeMark()
	{
		return dislikeMark;
	}

	public void setDislikeMark(boolean dislikeMark)
	{
		this.dislikeMark = dislikeMark;
	}

	public OptionGroup getDislikeOptionGroup()
	{
		return dislikeOptionGroup;
	}

	public void setDislikeOptionGroup(OptionGroup dislikeOptionGroup)
	{
		this.dislikeOptionGroup = dislikeOptionGroup;
	}

	public int getUiStyle()
	{
		return uiStyle;
	}

	public void setUiStyle(int uiStyle)
	{
		this.uiStyle = uiStyle;
	}

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		ONABulletinBoard other = (ONABulletinBoard) o;

		// Compares all sixteen fields through JceUtil.equals in tag order; the && chain stops at
		// the first field that differs.
		return JceUtil.equals(this.poster, other.poster) && JceUtil.equals(this.tagTexts, other.tagTexts) && JceUtil.equals(this.comments, other.comments) && JceUtil.equals(this.action, other.action) && JceUtil.equals(this.ritchComments, other.ritchComments) && JceUtil.equals(this.attentItem, other.attentItem) && JceUtil.equals(this.videoData, other.videoData) && JceUtil.equals(this.isAutoPlayer, other.isAutoPlayer) && JceUtil.equals(this.isLiveVideo, other.isLiveVideo) && JceUtil.equals(this.pid, other.pid) && JceUtil.equals(this.streamId, other.streamId) && JceUtil.equals(this.startTime, other.startTime) && JceUtil.equals(this.endTime, other.endTime) && JceUtil.equals(this.dislikeMark, other.dislikeMark) && JceUtil.equals(this.dislikeOptionGroup, other.dislikeOptionGroup) && JceUtil.equals(this.uiStyle, other.uiStyle);
	}

	/**
	 * Every call prints a stack trace from a locally thrown exception and returns 0, so all
	 * instances hash alike.
	 */
	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
		}
		return o;
	}

	/**
	 * Fields go out in strictly ascending tag order, 0 through 15, the same order readFrom reads
	 * them in. Object, list and string fields are skipped when null, leaving their tags absent
	 * from the stream.
	 */
	public void writeTo(JceOutputStream _os)
	{
		// Written without a null check: tag 0 is the one field readFrom requires.
		_os.write(poster, 0);

		if (tagTexts != null)
		{
			_os.write(tagTexts, 1);
		}

		if (comments != null)
		{
			_os.write(comments, 2);
		}

		if (action != null)
		{
			_os.write(action, 3);
		}

		if (ritchComments != null)
		{
			_os.write(ritchComments, 4);
		}

		if (attentItem != null)
		{
			_os.write(attentItem, 5);
		}

		if (videoData != null)
		{
			_os.write(videoData, 6);
		}
		// Primitive fields have no null state and are written every time, including when they hold
		// defaults, so a reader always finds tags 7, 8, 11, 12, 13 and 15.
		_os.write(isAutoPlayer, 7);
		_os.write(isLiveVideo, 8);

		if (pid != null)
		{
			_os.write(pid, 9);
		}

		if (streamId != null)
		{
			_os.write(streamId, 10);
		}
		_os.write(startTime, 11);
		_os.write(endTime, 12);
		_os.write(dislikeMark, 13);

		if (dislikeOptionGroup != null)
		{
			_os.write(dislikeOptionGroup, 14);
		}
		_os.write(uiStyle, 15);
	}

	/**
	 * Template handed to read for tag 0 so the stream knows to decode a Poster; being static, it
	 * is shared by all instances.
	 */
	static Poster cache_poster = new Poster();

	static java.util.ArrayList<IconTagText> cache_tagTexts;

	/**
	 * Each list template holds one element, and the decoder takes the element type from it. This
	 * is how tagTexts and ritchComments decode IconTagText entries and comments decodes strings.
	 */
	static
	{
		cache_tagTexts = new java.util.ArrayList<IconTagText>();
		IconTagText tagText = new IconTagText();
		cache_tagTexts.add(tagText);
	}

	static java.util.ArrayList<String> cache_comments;

	static
	{
		cache_comments = new java.util.ArrayList<String>();
		String comment = "";
		cache_comments.add(comment);
	}

	static Action cache_action = new Action();

	static java.util.ArrayList<IconTagText> cache_ritchComments;

	static
	{
		cache_ritchComments = new java.util.ArrayList<IconTagText>();
		IconTagText richComment = new IconTagText();
		cache_ritchComments.add(richComment);
	}

	/**
	 * Templates for tags 5, 6 and 14, used the same way as cache_poster.
	 */
	static VideoAttentItem cache_attentItem = new VideoAttentItem();

	static VideoItemData cache_videoData = new VideoItemData();

	static OptionGroup cache_dislikeOptionGroup = new OptionGroup();

	/**
	 * Only tag 0 is required; a missing one makes decoding fail. Optional primitives pass their
	 * current value as the fallback, so on a freshly built object a missing tag 7 leaves
	 * isAutoPlayer true and a missing tag 11 leaves startTime 0. Optional objects, lists and
	 * strings become null when their tag is missing.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.poster = (Poster) _is.read(cache_poster, 0, true);
		this.tagTexts = (java.util.ArrayList<IconTagText>) _is.read(cache_tagTexts, 1, false);
		this.comments = (java.util.ArrayList<String>) _is.read(cache_comments, 2, false);
		this.action = (Action) _is.read(cache_action, 3, false);
		this.ritchComments = (java.util.ArrayList<IconTagText>) _is.read(cache_ritchComments, 4, false);
		this.attentItem = (VideoAttentItem) _is.read(cache_attentItem, 5, false);
		this.videoData = (VideoItemData) _is.read(cache_videoData, 6, false);
		this.isAutoPlayer = _is.read(this.isAutoPlayer, 7, false);
		this.isLiveVideo = _is.read(this.isLiveVideo, 8, false);
		this.pid = _is.readString(9, false);
		this.streamId = _is.readString(10, false);
		this.startTime = _is.read(this.startTime, 11, false);
		this.endTime = _is.read(this.endTime, 12, false);
		this.dislikeMark = _is.read(this.dislikeMark, 13, false);
		this.dislikeOptionGroup = (OptionGroup) _is.read(cache_dislikeOptionGroup, 14, false);
		this.uiStyle = _is.read(this.uiStyle, 15, false);
	}

	/**
	 * Prints each field with its name, one call per field, in tag order.
	 */
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(poster, "poster");
		_ds.display(tagTexts, "tagTexts");
		_ds.display(comments, "comments");
		_ds.display(action, "action");
		_ds.display(ritchComments, "ritchComments");
		_ds.display(attentItem, "attentItem");
		_ds.display(videoData, "videoData");
		_ds.display(isAutoPlayer, "isAutoPlayer");
		_ds.display(isLiveVideo, "isLiveVideo");
		_ds.display(pid, "pid");
		_ds.display(streamId, "streamId");
		_ds.display(startTime, "startTime");
		_ds.display(endTime, "endTime");
		_ds.display(dislikeMark, "dislikeMark");
		_ds.display(dislikeOptionGroup, "dislikeOptionGroup");
		_ds.display(uiStyle, "uiStyle");
	}

	/**
	 * Prints values without names; the separator flag is true for every field except uiStyle, the
	 * last one.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(poster, true);
		_ds.displaySimple(tagTexts, true);
		_ds.displaySimple(comments, true);
		_ds.displaySimple(action, true);
		_ds.displaySimple(ritchComments, true);
		_ds.displaySimple(attentItem, true);
		_ds.displaySimple(videoData, true);
		_ds.displaySimple(isAutoPlayer, true);
		_ds.displaySimple(isLiveVideo, true);
		_ds.displaySimple(pid, true);
		_ds.displaySimple(streamId, true);
		_ds.displaySimple(startTime, true);
		_ds.displaySimple(endTime, true);
		_ds.displaySimple(dislikeMark, true);
		_ds.displaySimple(dislikeOptionGroup, true);
		_ds.displaySimple(uiStyle, false);
	}

	/**
	 * Both return fixed strings; fullClassName spells out the declared package and class name.
	 */
	public String className()
	{
		return "jce.ONABulletinBoard";
	}
	public String fullClassName()
	{
		return "com.tencent.qqlivekid.protocol.jce.ONABulletinBoard";
	}
}
