/*
 * User-uploaded video item with a cover URL, title, identity info, share content, click action and
 * several report and identifier strings, encoded as JCE tags 0 to 10. Every field is optional:
 * writeTo skips nulls and readFrom never requires a tag, so input with none of these tags decodes
 * without error. Fields and tags match one to one in both methods.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAVNUserUploadVideoItem extends JceStruct  {

	/**
	 * Static samples that readFrom uses as type templates for the nested objects at tags 2 to 4;
	 * every instance shares them.
	 */
	static VerifyInfo cache_verifyInfo = new VerifyInfo();
	static ShareItem cache_shareItem = new ShareItem();
	static Action cache_action = new Action();
	/**
	* 封面url
	*/
	public String posterUrl = "";
	/**
	* 描述标题
	*/
	public String title = "";
	/**
	* 身份信息
	*/
	public VerifyInfo verifyInfo = null;
	/**
	* 分享内容
	*/
	public ShareItem shareItem = null;
	/**
	* 点击事件
	*/
	public Action action = null;
	/**
	* 上报key
	*/
	public String reportKey = "";
	/**
	* 上报参数
	*/
	public String reportParams = "";
	/**
	* 上报事件标识
	*/
	public String reportEventId = "";
	/**
	* data字段
	*/
	public String dataKey = "";
	/**
	* feedid
	*/
	public String feedId = "";
	/**
	* seq字段
	*/
	public String seq = "";


	public ONAVNUserUploadVideoItem() {
	}
	public ONAVNUserUploadVideoItem(String posterUrl, String title, VerifyInfo verifyInfo, ShareItem shareItem, Action action, String reportKey, String reportParams, String reportEventId, String dataKey, String feedId, String seq) {
		this.posterUrl = posterUrl;
		this.title = title;
		this.verifyInfo = verifyInfo;
		this.shareItem = shareItem;
		this.action = action;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
		this.reportEventId = reportEventId;
		this.dataKey = dataKey;
		this.feedId = feedId;
		this.seq = seq;
	}

	public void writeTo(JceOutputStream _os) {
		// A field set to null is left out of the output entirely, so a reader cannot tell it apart
		// from a field that was never sent.
		if (null != posterUrl) {
			_os.write(posterUrl, 0);
		}
		if (null != title) {
			_os.write(title, 1);
		}
		if (null != verifyInfo) {
			_os.write(verifyInfo, 2);
		}
		if (null != shareItem) {
			_os.write(shareItem, 3);
		}
		if (null != action) {
			_os.write(action, 4);
		}
		if (null != reportKey) {
			_os.write(reportKey, 5);
		}
		if (null != reportParams) {
			_os.write(reportParams, 6);
		}
		if (null != reportEventId) {
			_os.write(reportEventId, 7);
		}
		if (null != dataKey) {
			_os.write(dataKey, 8);
		}
		if (null != feedId) {
			_os.write(feedId, 9);
		}
		if (null != seq) {
			_os.write(seq, 10);
		}
	}

	public void readFrom(JceInputStream _is) {
		this.posterUrl = _is.readString(0, false);
		this.title = _is.readString(1, false);
		this.verifyInfo = (VerifyInfo) _is.read(cache_verifyInfo, 2, false);
		this.shareItem = (ShareItem) _is.read(cache_shareItem, 3, false);
		this.action = (Action) _is.read(cache_action, 4, false);
		this.reportKey = _is.readString(5, false);
		this.reportParams = _is.readString(6, false);
		this.reportEventId = _is.readString(7, false);
		this.dataKey = _is.readString(8, false);
		this.feedId = _is.readString(9, false);
		// seq has the highest tag, 10, so a new field would take tag 11 to stay compatible with
		// existing encodings.
		this.seq = _is.readString(10, false);
	}

}
