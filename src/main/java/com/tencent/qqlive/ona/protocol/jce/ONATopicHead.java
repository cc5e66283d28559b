/*
 * Topic header wrapper with report strings, encoded as JCE tags 0 to 2. The topic header at tag 0
 * is mandatory in both directions, and the two strings are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONATopicHead extends JceStruct  {

	static TopicHead cache_topicInfo = new TopicHead();
	/**
	* 话题头部
	*/
	public TopicHead topicInfo = null;
	/**
	* 上报打点参数
	*/
	public String reportParams = "";
	/**
	* 上报打点关键字
	*/
	public String reportKey = "";


	public ONATopicHead() {
	}
	public ONATopicHead(TopicHead topicInfo, String reportParams, String reportKey) {
		this.topicInfo = topicInfo;
		this.reportParams = reportParams;
		this.reportKey = reportKey;
	}

	public void writeTo(JceOutputStream _os) {
		// There is no null check here because readFrom treats tag 0 as required, so topicInfo must
		// be set before writeTo.
		_os.write(topicInfo, 0);
		if (null != reportParams) {
			_os.write(reportParams, 1);
		}
		if (null != reportKey) {
			_os.write(reportKey, 2);
		}
	}

	public void readFrom(JceInputStream _is) {
		this.topicInfo = (TopicHead) _is.read(cache_topicInfo, 0, true);
		this.reportParams = _is.readString(1, false);
		this.reportKey = _is.readString(2, false);
	}

}
