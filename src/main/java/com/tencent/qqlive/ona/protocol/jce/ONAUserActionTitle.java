/*
 * Title row with a subtitle, image, user actions, click action and channel data, serialized as JCE
 * tags 0 to 7. writeTo always writes the title and skips any other null field. readFrom requires
 * the title, reads the rest as optional and uses the static cache_ samples as type templates. The
 * two methods must keep the same tag number for each field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAUserActionTitle extends JceStruct  {

	static VideoImage cache_image = new VideoImage();
	/**
	 * Contains one sample UserAction so the reader knows how to decode the list entries at tag 3.
	 */
	static ArrayList<UserAction> cache_userActions = new ArrayList<UserAction>();
	static
	{
		UserAction _tmp_e0 = new UserAction();
		cache_userActions.add(_tmp_e0);
	}

	static Action cache_action = new Action();
	static ChannelInsertItem cache_channelInsertItem = new ChannelInsertItem();
	/**
	* 主标题文本
	*/
	public String title = "";
	/**
	* 副标题文本
	*/
	public String subTitle = "";
	/**
	* 图像地址和格式信息
	*/
	public VideoImage image = null;
	/**
	* 个人主页行为信息
	*/
	public ArrayList<UserAction> userActions = null;
	/**
	* 上报key
	*/
	public String reportKey = "";
	/**
	* 上报打点参数
	*/
	public String reportParams = "";
	/**
	* 点击行为
	*/
	public Action action = null;
	/**
	* 频道数据
	*/
	public ChannelInsertItem channelInsertItem = null;


	public ONAUserActionTitle() {
	}
	public ONAUserActionTitle(String title, String subTitle, VideoImage image, ArrayList<UserAction> userActions, String reportKey, String reportParams, Action action, ChannelInsertItem channelInsertItem) {
		this.title = title;
		this.subTitle = subTitle;
		this.image = image;
		this.userActions = userActions;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
		this.action = action;
		this.channelInsertItem = channelInsertItem;
	}

	public void writeTo(JceOutputStream _os) {
		// The title is written unconditionally, and readFrom requires tag 0, so input without it
		// fails to decode.
		_os.write(title, 0);
		if (null != subTitle) {
			_os.write(subTitle, 1);
		}
		if (null != image) {
			_os.write(image, 2);
		}
		if (null != userActions) {
			_os.write(userActions, 3);
		}
		if (null != reportKey) {
			_os.write(reportKey, 4);
		}
		if (null != reportParams) {
			_os.write(reportParams, 5);
		}
		if (null != action) {
			_os.write(action, 6);
		}
		if (null != channelInsertItem) {
			_os.write(channelInsertItem, 7);
		}
	}

	public void readFrom(JceInputStream _is) {
		this.title = _is.readString(0, true);
		this.subTitle = _is.readString(1, false);
		this.image = (VideoImage) _is.read(cache_image, 2, false);
		this.userActions = (ArrayList<UserAction>) _is.read(cache_userActions, 3, false);
		this.reportKey = _is.readString(4, false);
		this.reportParams = _is.readString(5, false);
		// The action and channel data sit at tags 6 and 7, after the report strings. New fields
		// need tags above 7, because renumbering existing ones would mismatch data encoded with
		// the current tags.
		this.action = (Action) _is.read(cache_action, 6, false);
		this.channelInsertItem = (ChannelInsertItem) _is.read(cache_channelInsertItem, 7, false);
	}

}
