/*
 * Card pairing a poster title with an attention poster list, plus string extras and report data,
 * encoded as JCE tags 0 to 3. The title and list are mandatory in both directions, while the
 * extras and report info are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class ONAUserStudyPoster extends JceStruct  {

	static ONAPosterTitle cache_titleInfo = new ONAPosterTitle();
	static ONAAttentPosterList cache_posterList = new ONAAttentPosterList();
	/**
	 * Seeded with one String-to-String entry so the reader knows the key and value types of the
	 * map at tag 2.
	 */
	static Map<String, String> cache_extraData = new HashMap<String, String>();
	static
	{
		cache_extraData.put("", "");
	}

	static ExtraReportKV cache_reportInfo = new ExtraReportKV();
	/**
	* 标题
	*/
	public ONAPosterTitle titleInfo = null;
	/**
	* 海报列表
	*/
	public ONAAttentPosterList posterList = null;
	/**
	* 特殊字段
	*/
	public Map<String, String> extraData = null;
	/**
	* 上报字段
	*/
	public ExtraReportKV reportInfo = null;


	public ONAUserStudyPoster() {
	}
	public ONAUserStudyPoster(ONAPosterTitle titleInfo, ONAAttentPosterList posterList, Map<String, String> extraData, ExtraReportKV reportInfo) {
		this.titleInfo = titleInfo;
		this.posterList = posterList;
		this.extraData = extraData;
		this.reportInfo = reportInfo;
	}

	public void writeTo(JceOutputStream _os) {
		// Tags 0 and 1 are written without null checks, so both objects must be set before
		// writeTo; readFrom requires them as well.
		_os.write(titleInfo, 0);
		_os.write(posterList, 1);
		if (null != extraData) {
			_os.write(extraData, 2);
		}
		if (null != reportInfo) {
			_os.write(reportInfo, 3);
		}
	}

	public void readFrom(JceInputStream _is) {
		this.titleInfo = (ONAPosterTitle) _is.read(cache_titleInfo, 0, true);
		this.posterList = (ONAAttentPosterList) _is.read(cache_posterList, 1, true);
		this.extraData = (Map<String, String>) _is.read(cache_extraData, 2, false);
		this.reportInfo = (ExtraReportKV) _is.read(cache_reportInfo, 3, false);
	}

}
