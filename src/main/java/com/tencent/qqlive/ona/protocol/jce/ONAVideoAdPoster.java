/*
 * Models an advertisement poster with text, image, target Action, video id, a per-key AdReport
 * map, download details, a share item, extra and experiment string maps, and two autoplay flags,
 * all moved through JCE serialization under tags 0 to 18. Every field is optional on read.
 * Reference fields are written only when non-null, while type, isAutoPlayNext, isAutoPlayer and
 * downloadType are always written. A decoded object keeps its existing primitive values for any
 * tag the stream lacks.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ONAVideoAdPoster extends JceStruct
{
	static AdCorner cache_corner = new AdCorner();
	static ArrayList<MarkLabel> cache_markLabelList = new ArrayList<MarkLabel>();
	static Action cache_action;
	static Map<String, AdReport> cache_report;
	static AdShareItem cache_shareItem;
	static Map<String, String> cache_extraParam;
	static Map<String, String> cache_adExperiment;
	/**
	 * Each map template holds one entry whose key and value instances tell the stream which types
	 * to decode. cache_report maps String to AdReport, and the other two map String to String. The
	 * list template likewise carries one MarkLabel.
	 */
	static
	{
		MarkLabel _elem0 = new MarkLabel();
		cache_markLabelList.add(_elem0);
		cache_action = new Action();
		cache_report = new HashMap<String, AdReport>();
		AdReport _v0 = new AdReport();
		cache_report.put("", _v0);
		cache_shareItem = new AdShareItem();
		cache_extraParam = new HashMap<String, String>();
		cache_extraParam.put("", "");
		cache_adExperiment = new HashMap<String, String>();
		cache_adExperiment.put("", "");
	}
	public ONAVideoAdPoster()
	{
		adId = "";
		title = "";
		subtitle = "";
		corner = null;
		markLabelList = null;
		imageUrl = "";
		action = null;
		vid = "";
		report = null;
		type = 0;
		downloadUrl = "";
		shareItem = null;
		extraParam = null;
		isAutoPlayNext = false;
		adReportKey = "";
		adReportParams = "";
		adExperiment = null;
		isAutoPlayer = false;
		downloadType = 0;
	}
	public ONAVideoAdPoster(String adId, String title, String subtitle, AdCorner corner, ArrayList<MarkLabel> markLabelList, String imageUrl, Action action, String vid, Map<String, AdReport> report, int type, String downloadUrl, AdShareItem shareItem, Map<String, String> extraParam, boolean isAutoPlayNext, String adReportKey, String adReportParams, Map<String, String> adExperiment, boolean isAutoPlayer, int downloadType)
	{
		this.adId = adId;
		this.title = title;
		this.subtitle = subtitle;
		this.corner = corner;
		this.markLabelList = markLabelList;
		this.imageUrl = imageUrl;
		this.action = action;
		this.vid = vid;
		this.report = report;
		this.type = type;
		this.downloadUrl = downloadUrl;
		this.shareItem = shareItem;
		this.extraParam = extraParam;
		this.isAutoPlayNext = isAutoPlayNext;
		this.adReportKey = adReportKey;
		this.adReportParams = adReportParams;
		this.adExperiment = adExperiment;
		this.isAutoPlayer = isAutoPlayer;
		this.downloadType = downloadType;
	}
	public void writeTo(JceOutputStream _os)
	{
		if (null != adId)
		{
			_os.write(adId, 0);
		}
		if (null != title)
		{
			_os.write(title, 1);
		}
		if (null != subtitle)
		{
			_os.write(subtitle, 2);
		}
		if (null != corner)
		{
			_os.write(corner, 3);
		}
		if (null != markLabelList)
		{
			_os.write(markLabelList, 4);
		}
		if (null != imageUrl)
		{
			_os.write(imageUrl, 5);
		}
		if (null != action)
		{
			_os.write(action, 6);
		}
		if (null != vid)
		{
			_os.write(vid, 7);
		}
		if (null != report)
		{
			_os.write(report, 8);
		}
		// type sits between optional reference fields and is written even when zero, so tag 9
		// appears in every output.
		_os.write(type, 9);
		if (null != downloadUrl)
		{
			_os.write(downloadUrl, 10);
		}
		if (null != shareItem)
		{
			_os.write(shareItem, 11);
		}
		if (null != extraParam)
		{
			_os.write(extraParam, 12);
		}
		// isAutoPlayNext, like isAutoPlayer and downloadType below, is a primitive with no null
		// state, so its tag is emitted on every write.
		_os.write(isAutoPlayNext, 13);
		if (null != adReportKey)
		{
			_os.write(adReportKey, 14);
		}
		if (null != adReportParams)
		{
			_os.write(adReportParams, 15);
		}
		if (null != adExperiment)
		{
			_os.write(adExperiment, 16);
		}
		_os.write(isAutoPlayer, 17);
		_os.write(downloadType, 18);
	}
	public void readFrom(JceInputStream _is)
	{
		// Fields are read in ascending tag order, the same order writeTo uses. The input stream
		// only skips forward to a tag, so an earlier tag read after a later one would not be
		// found.
		adId = _is.readString(0, false);
		title = _is.readString(1, false);
		subtitle = _is.readString(2, false);
		corner = (AdCorner)_is.read(cache_corner, 3, false);
		markLabelList = (ArrayList<MarkLabel>)_is.read(cache_markLabelList, 4, false);
		imageUrl = _is.readString(5, false);
		action = (Action)_is.read(cache_action, 6, false);
		vid = _is.readString(7, false);
		// The cast only restores the declared generic type; the template passed in decides which
		// key and value types are actually built.
		report = (Map<String, AdReport>)_is.read(cache_report, 8, false);
		type = _is.read(type, 9, false);
		downloadUrl = _is.readString(10, false);
		shareItem = (AdShareItem)_is.read(cache_shareItem, 11, false);
		extraParam = (Map<String, String>)_is.read(cache_extraParam, 12, false);
		// The current field value serves as the fallback, so a missing tag 13 leaves
		// isAutoPlayNext as it was, which is false for a freshly constructed object.
		isAutoPlayNext = _is.read(isAutoPlayNext, 13, false);
		adReportKey = _is.readString(14, false);
		adReportParams = _is.readString(15, false);
		adExperiment = (Map<String, String>)_is.read(cache_adExperiment, 16, false);
		isAutoPlayer = _is.read(isAutoPlayer, 17, false);
		downloadType = _is.read(downloadType, 18, false);
	}
	public String adId;
	public String title;
	public String subtitle;
	public AdCorner corner;
	public ArrayList<MarkLabel> markLabelList;
	public String imageUrl;
	public Action action;
	public String vid;
	public Map<String, AdReport> report;
	public int type;
	public String downloadUrl;
	public AdShareItem shareItem;
	public Map<String, String> extraParam;
	public boolean isAutoPlayNext;
	public String adReportKey;
	public String adReportParams;
	public Map<String, String> adExperiment;
	public boolean isAutoPlayer;
	public int downloadType;
}
