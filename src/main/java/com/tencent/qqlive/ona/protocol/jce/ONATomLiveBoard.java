/*
 * Holds one live-board card and converts it to and from the JCE tagged binary format. The static
 * cache_ instances serve as type samples for readFrom. writeTo emits the fields under tags 0
 * through 7, and readFrom reads them back under the same tags, so both methods must keep the same
 * pairing of tags and fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONATomLiveBoard extends JceStruct  {

	static Poster cache_poster = new Poster();
	/**
	 * Seeded with one element so the stream reader has a sample element type to decode list
	 * entries against; cache_ritchComments follows the same pattern.
	 */
	static ArrayList<IconTagText> cache_tagTexts = new ArrayList<IconTagText>();
	static
	{
		IconTagText _tmp_e0 = new IconTagText();
		cache_tagTexts.add(_tmp_e0);
	}

	static Action cache_action = new Action();
	static ArrayList<IconTagText> cache_ritchComments = new ArrayList<IconTagText>();
	static
	{
		IconTagText _tmp_e2 = new IconTagText();
		cache_ritchComments.add(_tmp_e2);
	}

	static VideoAttentItem cache_attentItem = new VideoAttentItem();
	static LiveVideoItemData cache_videoData = new LiveVideoItemData();
	/**
	* 卡片图片
	*/
	public Poster poster = null;
	/**
	* 卡片Ui类型
	*/
	public int uiStyle = 0;
	/**
	* 标签文本
	*/
	public ArrayList<IconTagText> tagTexts = null;
	/**
	* 标题的点击动作
	*/
	public Action action = null;
	/**
	* 一句话评论
	*/
	public ArrayList<IconTagText> ritchComments = null;
	/**
	* 小视频关注
	*/
	public VideoAttentItem attentItem = null;
	/**
	* 小视频数据
	*/
	public LiveVideoItemData videoData = null;
	/**
	* 是否需要自动播放，true为自动播放，false为不播放
	*/
	public boolean isAutoPlayer = true;


	public ONATomLiveBoard() {
	}
	public ONATomLiveBoard(Poster poster, int uiStyle, ArrayList<IconTagText> tagTexts, Action action, ArrayList<IconTagText> ritchComments, VideoAttentItem attentItem, LiveVideoItemData videoData, boolean isAutoPlayer) {
		this.poster = poster;
		this.uiStyle = uiStyle;
		this.tagTexts = tagTexts;
		this.action = action;
		this.ritchComments = ritchComments;
		this.attentItem = attentItem;
		this.videoData = videoData;
		this.isAutoPlayer = isAutoPlayer;
	}

	public void writeTo(JceOutputStream _os) {
		// Tag 0 is written without a null check, matching readFrom, where poster is required.
		_os.write(poster, 0);
		_os.write(uiStyle, 1);
		if (null != tagTexts) {
			_os.write(tagTexts, 2);
		}
		if (null != action) {
			_os.write(action, 3);
		}
		if (null != ritchComments) {
			_os.write(ritchComments, 4);
		}
		if (null != attentItem) {
			_os.write(attentItem, 5);
		}
		if (null != videoData) {
			_os.write(videoData, 6);
		}
		_os.write(isAutoPlayer, 7);
	}

	public void readFrom(JceInputStream _is) {
		// This read is required, so a stream missing tag 0 makes decoding fail instead of leaving
		// poster null.
		this.poster = (Poster) _is.read(cache_poster, 0, true);
		this.uiStyle = _is.read(uiStyle, 1, false);
		this.tagTexts = (ArrayList<IconTagText>) _is.read(cache_tagTexts, 2, false);
		this.action = (Action) _is.read(cache_action, 3, false);
		this.ritchComments = (ArrayList<IconTagText>) _is.read(cache_ritchComments, 4, false);
		this.attentItem = (VideoAttentItem) _is.read(cache_attentItem, 5, false);
		this.videoData = (LiveVideoItemData) _is.read(cache_videoData, 6, false);
		// For optional primitives the current value is the fallback, so a stream without tag 7
		// leaves isAutoPlayer at its default of true.
		this.isAutoPlayer = _is.read(isAutoPlayer, 7, false);
	}

}
