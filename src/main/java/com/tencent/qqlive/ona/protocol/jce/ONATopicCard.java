/*
 * Topic card holding a common card, a video card or both, plus report strings. writeTo serializes
 * it to JCE tags 0 to 3 and readFrom reads it back under the same tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONATopicCard extends JceStruct  {

	static CommonTopicCard cache_commonCard = new CommonTopicCard();
	static VideoTopicCard cache_videoCard = new VideoTopicCard();
	/**
	* 普通类型话题卡片
	*/
	public CommonTopicCard commonCard = null;
	/**
	* 视频类型话题卡片
	*/
	public VideoTopicCard videoCard = null;
	/**
	* 上报打点关键字
	*/
	public String reportKey = "";
	/**
	* 上报打点参数
	*/
	public String reportParams = "";


	public ONATopicCard() {
	}
	public ONATopicCard(CommonTopicCard commonCard, VideoTopicCard videoCard, String reportKey, String reportParams) {
		this.commonCard = commonCard;
		this.videoCard = videoCard;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}

	/**
	 * Every field is optional: null fields are skipped, so a reader sees them as absent.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != commonCard) {
			_os.write(commonCard, 0);
		}
		if (null != videoCard) {
			_os.write(videoCard, 1);
		}
		if (null != reportKey) {
			_os.write(reportKey, 2);
		}
		if (null != reportParams) {
			_os.write(reportParams, 3);
		}
	}

	public void readFrom(JceInputStream _is) {
		// All four tags are read as optional, so any subset of the fields may be present in the
		// input.
		this.commonCard = (CommonTopicCard) _is.read(cache_commonCard, 0, false);
		this.videoCard = (VideoTopicCard) _is.read(cache_videoCard, 1, false);
		this.reportKey = _is.readString(2, false);
		this.reportParams = _is.readString(3, false);
	}

}
