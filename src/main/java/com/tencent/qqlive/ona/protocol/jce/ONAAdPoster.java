/*
 * Holds an ad poster's fields (texts, image and download URLs, nested corner, label, report and
 * share objects, two string maps and several ints) as a JCE struct and converts it to and from the
 * tagged binary JCE format. writeTo emits each field under a fixed tag from 0 to 17 and skips
 * object and string fields that are null. readFrom pulls the same tags back in the same ascending
 * order and treats every tag as optional. The static cache_ objects are shared by all instances
 * and serve only as type templates that tell the input stream how to decode nested structs, lists
 * and maps.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"serial", "UnusedDeclaration"})
public final class ONAAdPoster extends JceStruct
{
	// These shared templates are set up once in the static block and are never assigned to an
	// instance's fields; readFrom hands them to the stream only to describe the type it expects.
	static AdCorner cache_corner;
	static ArrayList<MarkLabel> cache_markLabelList;
	static Map<String, AdReport> cache_report;
	static AdShareItem cache_shareItem;
	static Map<String, String> cache_extraParam;
	static Map<String, String> cache_adExperiment;
	// String fields start as "" so a default-built poster writes every string tag. The full
	// constructor stores whatever it is given, so a null argument drops that tag from the output.
	public String adId = "";
	public String title = "";
	public String subtitle = "";
	public AdCorner corner = null;
	public ArrayList<MarkLabel> markLabelList = null;
	public String imageUrl = "";
	public Map<String, AdReport> report = null;
	public int type = 0;
	public int picType = 0;
	public String downloadUrl = "";
	public AdShareItem shareItem = null;
	public int uiStyle = 0;
	public Map<String, String> extraParam = null;
	public String adReportKey = "";
	public String adReportParams = "";
	public int downloadType = 0;
	public Map<String, String> adExperiment = null;
	public String vid = "";
	public ONAAdPoster ()
	{
	}
	public ONAAdPoster (String adId, String title, String subtitle, AdCorner corner, ArrayList<MarkLabel> markLabelList, String imageUrl, Map<String, AdReport> report, int type, int picType, String downloadUrl, AdShareItem shareItem, int uiStyle, Map<String, String> extraParam, String adReportKey, String adReportParams, int downloadType, Map<String, String> adExperiment, String vid)
	{
		this.adId = adId;
		this.title = title;
		this.subtitle = subtitle;
		this.corner = corner;
		this.markLabelList = markLabelList;
		this.imageUrl = imageUrl;
		this.report = report;
		this.type = type;
		this.picType = picType;
		this.downloadUrl = downloadUrl;
		this.shareItem = shareItem;
		this.uiStyle = uiStyle;
		this.extraParam = extraParam;
		this.adReportKey = adReportKey;
		this.adReportParams = adReportParams;
		this.downloadType = downloadType;
		this.adExperiment = adExperiment;
		this.vid = vid;
	}
	static
	{
		cache_corner = new AdCorner();
		cache_markLabelList = new ArrayList<MarkLabel>();
		// A list template needs one sample element, because the stream learns the element type
		// from it; here every decoded entry of tag 4 becomes a MarkLabel.
		MarkLabel markLabel = new MarkLabel();
		cache_markLabelList.add(markLabel);
		cache_report = new HashMap<String, AdReport>();
		AdReport adReport = new AdReport();
		// The map templates each hold a single entry with an empty key only to fix the key and
		// value types: String to AdReport here, and String to String for tags 12 and 16.
		cache_report.put("", adReport);
		cache_shareItem = new AdShareItem();
		cache_extraParam = new HashMap<String,String>();
		cache_extraParam.put("", "");
		cache_adExperiment = new HashMap<String,String>();
		cache_adExperiment.put("", "");
	}
	// The int fields type, picType, uiStyle and downloadType are written unconditionally, so this
	// writer always emits tags 7, 8, 11 and 15 even when other fields are null.
	public void writeTo(JceOutputStream _os)
	{
		if(adId!=null)
		{
			_os.write(adId, 0);
		}
		if(title!=null)
		{
			_os.write(title, 1);
		}
		if(subtitle!=null)
		{
			_os.write(subtitle, 2);
		}
		if(corner!=null)
		{
			_os.write(corner, 3);
		}
		if(markLabelList!=null)
		{
			_os.write(markLabelList, 4);
		}
		if(imageUrl!=null)
		{
			_os.write(imageUrl, 5);
		}
		if(report!=null)
		{
			_os.write(report, 6);
		}
		_os.write(type, 7);
		_os.write(picType, 8);
		if(downloadUrl!=null)
		{
			_os.write(downloadUrl, 9);
		}
		if(shareItem!=null)
		{
			_os.write(shareItem, 10);
		}
		_os.write(uiStyle, 11);
		if(extraParam!=null)
		{
			_os.write(extraParam, 12);
		}
		if(adReportKey!=null)
		{
			_os.write(adReportKey, 13);
		}
		if(adReportParams!=null)
		{
			_os.write(adReportParams, 14);
		}
		_os.write(downloadType, 15);
		if(adExperiment!=null)
		{
			_os.write(adExperiment, 16);
		}
		if(vid!=null)
		{
			_os.write(vid, 17);
		}
	}
	// Every read passes false as the required flag, so a stream lacking any tag still decodes.
	// Each int read passes the field's current value as its default, so input carrying only tags 0
	// and 7 sets adId and type and leaves picType at whatever it held, 0 on a new object.
	public void readFrom(JceInputStream _is)
	{
		adId = _is.readString(0, false);
		title = _is.readString(1, false);
		subtitle = _is.readString(2, false);
		corner = (AdCorner) _is.read(cache_corner, 3, false);
		// The unchecked casts hold because the templates fix the element types: MarkLabel for the
		// list and String keys for the maps.
		markLabelList = (ArrayList<MarkLabel>) _is.read(cache_markLabelList, 4, false);
		imageUrl = _is.readString(5, false);
		report = (Map<String, AdReport>) _is.read(cache_report, 6, false);
		type =  _is.read(type, 7, false);
		picType =  _is.read(picType, 8, false);
		downloadUrl = _is.readString(9, false);
		shareItem = (AdShareItem) _is.read(cache_shareItem, 10, false);
		uiStyle =  _is.read(uiStyle, 11, false);
		extraParam = (Map<String, String>) _is.read(cache_extraParam, 12, false);
		adReportKey = _is.readString(13, false);
		adReportParams = _is.readString(14, false);
		downloadType =  _is.read(downloadType, 15, false);
		adExperiment = (Map<String, String>) _is.read(cache_adExperiment, 16, false);
		vid = _is.readString(17, false);
	}
}
