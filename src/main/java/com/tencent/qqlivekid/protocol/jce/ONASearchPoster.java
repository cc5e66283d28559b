/*
 * Describes a search result poster entry as a Jce struct with eight fields under tags 0 through 7:
 * a Poster, an optional video list, a UI type, label lines, play button text, an Action, a click
 * report key and an icon tag list. readFrom reads the same tags back that writeTo writes. It
 * relies on static cache_ templates to tell the Jce reader which struct or element type each tag
 * holds. Only poster at tag 0 is read as required. display and displaySimple print all eight
 * fields in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ONASearchPoster extends JceStruct implements Cloneable {

	// required param
	public Poster poster = null;

	// optional param
	public ArrayList<VideoItemData> videoList = null;

	// optional param
	public int uiType = 0;

	// optional param
	public ArrayList<String> lineLabel = null;

	// optional param
	public String playBtn = "";

	// optional param
	public Action action = null;

	// optional param
	public String clickReportKey = "";

	// optional param
	public ArrayList<IconTagText> lineTag = null;

	public ONASearchPoster() {

	}

	public ONASearchPoster(Poster poster, ArrayList<VideoItemData> videoList,
			int uiType, ArrayList<String> lineLabel, String playBtn,
			Action action, String clickReportKey, ArrayList<IconTagText> lineTag) {
		this.poster = poster;
		this.videoList = videoList;
		this.uiType = uiType;
		this.lineLabel = lineLabel;
		this.playBtn = playBtn;
		this.action = action;
		this.clickReportKey = clickReportKey;
		this.lineTag = lineTag;
	}

	public Poster getPoster() {
		return poster;
	}

	public void setPoster(Poster poster) {
		this.poster = poster;
	}

	public ArrayList<VideoItemData> getVideoList() {
		return videoList;
	}

	public void setVideoList(ArrayList<VideoItemData> videoList) {
		this.videoList = videoList;
	}

	public int getUiType() {
		return uiType;
	}

	public void setUiType(int uiType) {
		this.uiType = uiType;
	}

	public ArrayList<String> getLineLabel() {
		return lineLabel;
	}

	public void setLineLabel(ArrayList<String> lineLabel) {
		this.lineLabel = lineLabel;
	}

	public String getPlayBtn() {
		return playBtn;
	}

	public void setPlayBtn(String playBtn) {
		this.playBtn = playBtn;
	}

	public Action getAction() {
		return action;
	}

	public void setAction(Action action) {
		this.action = action;
	}

	public String getClickReportKey() {
		return clickReportKey;
	}

	public void setClickReportKey(String clickReportKey) {
		this.clickReportKey = clickReportKey;
	}

	public ArrayList<IconTagText> getLineTag() {
		return lineTag;
	}

	public void setLineTag(ArrayList<IconTagText> lineTag) {
		this.lineTag = lineTag;
	}

	/**
	 * Equality covers all eight fields; the int uiType goes through JceUtil.equals like the object
	 * fields.
	 */
	@Override
	public boolean equals(Object other) {
		if (other == null) {
			return false;
		}
		ONASearchPoster o = (ONASearchPoster) other;
		return (JceUtil.equals(poster, o.poster)
				&& JceUtil.equals(videoList, o.videoList)
				&& JceUtil.equals(uiType, o.uiType)
				&& JceUtil.equals(lineLabel, o.lineLabel)
				&& JceUtil.equals(playBtn, o.playBtn)
				&& JceUtil.equals(action, o.action)
				&& JceUtil.equals(clickReportKey, o.clickReportKey)
				&& JceUtil.equals(lineTag, o.lineTag));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {

		}
		return o;
	}

	/**
	 * poster and uiType are written without a null check. Every other reference field is skipped
	 * when null, so its tag is absent for readers.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(poster, 0);

		if (null != videoList) {
			_os.write(videoList, 1);
		}

		// A primitive has no null state, so tag 2 is always present, even when it holds the
		// default 0.
		_os.write(uiType, 2);

		if (null != lineLabel) {
			_os.write(lineLabel, 3);
		}

		if (null != playBtn) {
			_os.write(playBtn, 4);
		}

		if (null != action) {
			_os.write(action, 5);
		}

		if (null != clickReportKey) {
			_os.write(clickReportKey, 6);
		}

		if (null != lineTag) {
			_os.write(lineTag, 7);
		}
	}

	/**
	 * Template instance passed to the reader for tag 0 so that it decodes a Poster struct. It is
	 * shared by all instances.
	 */
	static Poster cache_poster = new Poster();

	/**
	 * The single VideoItemData element supplies the element type for the list at tag 1.
	 */
	static ArrayList<VideoItemData> cache_videoList;
	static {
		cache_videoList = new ArrayList<VideoItemData>();
		VideoItemData data = new VideoItemData();
		cache_videoList.add(data);
	}

	/**
	 * The empty-string element marks tag 3 as a list of strings.
	 */
	static ArrayList<String> cache_lineLabel;
	static {
		cache_lineLabel = new ArrayList<String>();
		cache_lineLabel.add("");
	}

	static Action cache_action = new Action();

	/**
	 * The single IconTagText element is the element template for the list at tag 7.
	 */
	static ArrayList<IconTagText> cache_lineTag;
	static {
		cache_lineTag = new ArrayList<IconTagText>();
		IconTagText text = new IconTagText();
		cache_lineTag.add(text);
	}

	/**
	 * Tags must mirror writeTo. Only tag 0 is read with the required flag set; the rest may be
	 * absent.
	 */
	public void readFrom(JceInputStream _is) {
		poster = (Poster) _is.read(cache_poster, 0, true);

		videoList = (ArrayList<VideoItemData>) _is.read(cache_videoList, 1,
				false);

		// The current uiType is passed as the fallback value, so on a fresh instance a missing tag
		// 2 leaves it at 0.
		uiType = _is.read(uiType, 2, false);

		lineLabel = (ArrayList<String>) _is.read(cache_lineLabel, 3, false);

		playBtn = _is.readString(4, false);

		action = (Action) _is.read(cache_action, 5, false);

		clickReportKey = _is.readString(6, false);

		lineTag = (ArrayList<IconTagText>) _is.read(cache_lineTag, 7, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(poster, "poster");
		_ds.display(videoList, "videoList");
		_ds.display(uiType, "uiType");
		_ds.display(lineLabel, "lineLabel");
		_ds.display(playBtn, "playBtn");
		_ds.display(action, "action");
		_ds.display(clickReportKey, "clickReportKey");
		_ds.display(lineTag, "lineTag");
	}

	/**
	 * The separator flag is true for the first seven fields and false for lineTag, the last one.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(poster, true);
		_ds.displaySimple(videoList, true);
		_ds.displaySimple(uiType, true);
		_ds.displaySimple(lineLabel, true);
		_ds.displaySimple(playBtn, true);
		_ds.displaySimple(action, true);
		_ds.displaySimple(clickReportKey, true);
		_ds.displaySimple(lineTag, false);
	}

	public String className() {
		return "jce.ONASearchPoster";
	}

	public String fullClassName() {
		return "com.tencent.qqlivekid.protocol.jce.ONASearchPoster";
	}
}
