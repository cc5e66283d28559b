/*
 * VIP level entry card made of a list of entries, a background image URL, a title and report data,
 * encoded as JCE tags 0 to 3. Only the entry list is mandatory: writeTo always writes it and
 * readFrom fails without it. The other fields are skipped when null and read as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAVIPLevelEntry extends JceStruct  {

	/**
	 * One sample element tells the reader how to decode the entries at tag 0.
	 */
	static ArrayList<VIPLevelEntry> cache_VIPlevelEntrys = new ArrayList<VIPLevelEntry>();
	static
	{
		VIPLevelEntry _tmp_e0 = new VIPLevelEntry();
		cache_VIPlevelEntrys.add(_tmp_e0);
	}

	static ONAPosterTitle cache_posterTitle = new ONAPosterTitle();
	static ExtraReportKV cache_reportInfo = new ExtraReportKV();
	/**
	* 权益列表
	*/
	public ArrayList<VIPLevelEntry> VIPlevelEntrys = null;
	/**
	* 背景框图
	*/
	public String bgImageUrl = "";
	/**
	* 标题
	*/
	public ONAPosterTitle posterTitle = null;
	/**
	* 上报相关
	*/
	public ExtraReportKV reportInfo = null;


	public ONAVIPLevelEntry() {
	}
	public ONAVIPLevelEntry(ArrayList<VIPLevelEntry> VIPlevelEntrys, String bgImageUrl, ONAPosterTitle posterTitle, ExtraReportKV reportInfo) {
		this.VIPlevelEntrys = VIPlevelEntrys;
		this.bgImageUrl = bgImageUrl;
		this.posterTitle = posterTitle;
		this.reportInfo = reportInfo;
	}

	public void writeTo(JceOutputStream _os) {
		// There is no null check, so VIPlevelEntrys must be non-null before serializing.
		_os.write(VIPlevelEntrys, 0);
		if (null != bgImageUrl) {
			_os.write(bgImageUrl, 1);
		}
		if (null != posterTitle) {
			_os.write(posterTitle, 2);
		}
		if (null != reportInfo) {
			_os.write(reportInfo, 3);
		}
	}

	public void readFrom(JceInputStream _is) {
		this.VIPlevelEntrys = (ArrayList<VIPLevelEntry>) _is.read(cache_VIPlevelEntrys, 0, true);
		this.bgImageUrl = _is.readString(1, false);
		// posterTitle and reportInfo use the shared static samples only as type templates for
		// decoding.
		this.posterTitle = (ONAPosterTitle) _is.read(cache_posterTitle, 2, false);
		this.reportInfo = (ExtraReportKV) _is.read(cache_reportInfo, 3, false);
	}

}
