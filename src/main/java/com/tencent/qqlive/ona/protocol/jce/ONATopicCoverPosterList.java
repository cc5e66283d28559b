/*
 * Topic cover poster list with a UI type and report strings, encoded as JCE tags 0 to 3. Tags 0
 * and 1 are mandatory on both sides: writeTo emits them unconditionally and readFrom demands them.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONATopicCoverPosterList extends JceStruct  {

	/**
	 * One sample element lets the reader decode the poster entries at tag 0.
	 */
	static ArrayList<TopicCoverPoster> cache_posterList = new ArrayList<TopicCoverPoster>();
	static
	{
		TopicCoverPoster _tmp_e0 = new TopicCoverPoster();
		cache_posterList.add(_tmp_e0);
	}

	/**
	* 海报列表
	*/
	public ArrayList<TopicCoverPoster> posterList = null;
	/**
	* ui类型
	*/
	public int uiType = 0;
	/**
	* 上报key
	*/
	public String reportKey = "";
	/**
	* 上报打点参数
	*/
	public String reportParams = "";


	public ONATopicCoverPosterList() {
	}
	public ONATopicCoverPosterList(ArrayList<TopicCoverPoster> posterList, int uiType, String reportKey, String reportParams) {
		this.posterList = posterList;
		this.uiType = uiType;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}

	public void writeTo(JceOutputStream _os) {
		// Written without a null check, so posterList must be set before serializing.
		_os.write(posterList, 0);
		_os.write(uiType, 1);
		if (null != reportKey) {
			_os.write(reportKey, 2);
		}
		if (null != reportParams) {
			_os.write(reportParams, 3);
		}
	}

	public void readFrom(JceInputStream _is) {
		this.posterList = (ArrayList<TopicCoverPoster>) _is.read(cache_posterList, 0, true);
		// This primitive is required, so a missing tag 1 fails the decode instead of falling back
		// to 0.
		this.uiType = _is.read(uiType, 1, true);
		this.reportKey = _is.readString(2, false);
		this.reportParams = _is.readString(3, false);
	}

}
