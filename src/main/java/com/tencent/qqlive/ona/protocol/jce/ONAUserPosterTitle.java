/*
 * Poster title row with a subtitle, click actions, label lists, a fallback title and a style byte,
 * serialized as JCE tags 0 to 9. writeTo writes the title and style on every call and every other
 * field only when it is non-null. readFrom requires only the title. Both methods walk the tags in
 * ascending order and must agree on which field owns each tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAUserPosterTitle extends JceStruct  {

	static Action cache_action = new Action();
	/**
	 * Both label-list caches hold a single sample MarkLabel so the reader can decode the lists at
	 * tags 3 and 4.
	 */
	static ArrayList<MarkLabel> cache_markLabelList = new ArrayList<MarkLabel>();
	static
	{
		MarkLabel _tmp_e0 = new MarkLabel();
		cache_markLabelList.add(_tmp_e0);
	}

	static ArrayList<MarkLabel> cache_subMarkLabelList = new ArrayList<MarkLabel>();
	static
	{
		MarkLabel _tmp_e2 = new MarkLabel();
		cache_subMarkLabelList.add(_tmp_e2);
	}

	/**
	 * This is a separate sample Action used as the template for the avatar click at tag 8.
	 */
	static Action cache_userPhotoAction = new Action();
	/**
	* 主标题文本
	*/
	public String title = "";
	/**
	* 副标题文本
	*/
	public String subhead = "";
	/**
	* 点击行为
	*/
	public Action action = null;
	/**
	* 主标题文案左边标签，可以不填
	*/
	public ArrayList<MarkLabel> markLabelList = null;
	/**
	* 副标题文案左边标签，可以不填
	*/
	public ArrayList<MarkLabel> subMarkLabelList = null;
	/**
	* 上报打点参数
	*/
	public String reportParams = "";
	/**
	* 默认主标题，只作为title为空时展示的兜底文案
	*/
	public String deafultTitle = "";
	/**
	* 控制展示风格
	*/
	public byte style = 0;
	/**
	* 点击用户头像的行为
	*/
	public Action userPhotoAction = null;
	/**
	* 上报打点key
	*/
	public String reportKey = "";


	public ONAUserPosterTitle() {
	}
	public ONAUserPosterTitle(String title, String subhead, Action action, ArrayList<MarkLabel> markLabelList, ArrayList<MarkLabel> subMarkLabelList, String reportParams, String deafultTitle, byte style, Action userPhotoAction, String reportKey) {
		this.title = title;
		this.subhead = subhead;
		this.action = action;
		this.markLabelList = markLabelList;
		this.subMarkLabelList = subMarkLabelList;
		this.reportParams = reportParams;
		this.deafultTitle = deafultTitle;
		this.style = style;
		this.userPhotoAction = userPhotoAction;
		this.reportKey = reportKey;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(title, 0);
		if (null != subhead) {
			_os.write(subhead, 1);
		}
		if (null != action) {
			_os.write(action, 2);
		}
		if (null != markLabelList) {
			_os.write(markLabelList, 3);
		}
		if (null != subMarkLabelList) {
			_os.write(subMarkLabelList, 4);
		}
		if (null != reportParams) {
			_os.write(reportParams, 5);
		}
		if (null != deafultTitle) {
			_os.write(deafultTitle, 6);
		}
		// A byte primitive is never null, so style is always emitted, even at its default of 0.
		_os.write(style, 7);
		if (null != userPhotoAction) {
			_os.write(userPhotoAction, 8);
		}
		if (null != reportKey) {
			_os.write(reportKey, 9);
		}
	}

	public void readFrom(JceInputStream _is) {
		this.title = _is.readString(0, true);
		this.subhead = _is.readString(1, false);
		this.action = (Action) _is.read(cache_action, 2, false);
		this.markLabelList = (ArrayList<MarkLabel>) _is.read(cache_markLabelList, 3, false);
		this.subMarkLabelList = (ArrayList<MarkLabel>) _is.read(cache_subMarkLabelList, 4, false);
		this.reportParams = _is.readString(5, false);
		// deafultTitle is only decoded here; nothing in this class substitutes it for an empty
		// title.
		this.deafultTitle = _is.readString(6, false);
		// This tag is optional: when tag 7 is absent, the current style value is kept, which is 0
		// on a fresh instance.
		this.style = _is.read(style, 7, false);
		this.userPhotoAction = (Action) _is.read(cache_userPhotoAction, 8, false);
		this.reportKey = _is.readString(9, false);
	}

}
