/*
 * Describes one display item with up to four text lines, image and GIF addresses, labels, an
 * action, vote data, ad fields and layout numbers, serialized under tags 0 to 26 in both
 * directions. Every tag is optional: writeTo skips each reference field that is null and always
 * writes the primitive ones. readFrom assigns null to a missing reference field and keeps the
 * current value of a missing primitive. The static cache_ fields are created once in the static
 * block and serve as type templates for the nested and collection reads.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.tencent.qqlivekid.protocol.jce.DebugInfo;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class Poster extends JceStruct
{
	/**
	 * Declared here but assigned in the static block at the end of the class; readFrom relies on
	 * them being non-null, which class initialization guarantees before any instance method runs.
	 */
	static ArrayList<MarkLabel> cache_markLabelList;
	static Action cache_action;
	static VoteData cache_voteData;
	static Map<String, String> cache_configstrs;
	static DebugInfo cache_debugInfo;
	static PosterExpansion cache_posterExpansion;

	public String firstLine;
	public String secondLine;
	public String thirdLine;
	public ArrayList<MarkLabel> markLabelList;
	public String imageUrl;
	public long playCount;
	public Action action;
	public byte imageUiType;
	public int rating;
	public String reportParams;
	public VoteData voteData;
	public String reportKey;
	public Map<String, String> configstrs;
	public long playCountL;
	public int replaceType;
	public String replaceKey;
	public int style;
	public DebugInfo debugInfo;
	public byte adType;
	public int adKey;
	public String adExtend;
	public PosterExpansion posterExpansion;
	public String fourthLine;
	public String gifUrl;
	public float pictureRatio;
	public float progress;
	public String titleColor;

	/**
	 * Strings start empty while lists, maps and structs start null, so a default Poster writes its
	 * string and primitive tags and omits tags 3, 6, 10, 12, 17 and 21.
	 */
	public Poster()
	{
		this.firstLine = "";
		this.secondLine = "";
		this.thirdLine = "";

		this.markLabelList = null;
		this.imageUrl = "";
		this.playCount = 0L;

		this.action = null;
		this.imageUiType = 0;
		this.rating = 0;
		this.reportParams = "";

		this.voteData = null;
		this.reportKey = "";

		this.configstrs = null;
		this.playCountL = 0L;
		this.replaceType = 0;
		this.replaceKey = "";
		this.style = 0;

		this.debugInfo = null;
		this.adType = 0;
		this.adKey = 0;
		this.adExtend = "";

		this.posterExpansion = null;
		this.fourthLine = "";
		this.gifUrl = "";
		this.pictureRatio = 0.0F;
		this.progress = 0.0F;
		this.titleColor = "";
	}

	public Poster(String firstLine, String secondLine, String thirdLine, ArrayList<MarkLabel> markLabelList, String imageUrl, long playCount, Action action, byte imageUiType, int rating, String reportParams, VoteData voteData, String reportKey, Map<String, String> configstrs, long playCountL, int replaceType, String replaceKey, int style, DebugInfo debugInfo, byte adType, int adKey, String adExtend, PosterExpansion posterExpansion, String fourthLine, String gifUrl, float pictureRatio, float progress, String titleColor)
	{
		this.firstLine = firstLine;
		this.secondLine = secondLine;
		this.thirdLine = thirdLine;
		this.markLabelList = markLabelList;
		this.imageUrl = imageUrl;
		this.playCount = playCount;
		this.action = action;
		this.imageUiType = imageUiType;
		this.rating = rating;
		this.reportParams = reportParams;
		this.voteData = voteData;
		this.reportKey = reportKey;
		this.configstrs = configstrs;
		this.playCountL = playCountL;
		this.replaceType = replaceType;
		this.replaceKey = replaceKey;
		this.style = style;
		this.debugInfo = debugInfo;
		this.adType = adType;
		this.adKey = adKey;
		this.adExtend = adExtend;
		this.posterExpansion = posterExpansion;
		this.fourthLine = fourthLine;
		this.gifUrl = gifUrl;
		this.pictureRatio = pictureRatio;
		this.progress = progress;
		this.titleColor = titleColor;
	}

	/**
	 * Each field keeps the same tag in writeTo and readFrom; readFrom matches by tag, so
	 * renumbering only one side would route a value into the wrong field.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (firstLine != null)
			_os.write(this.firstLine, 0);
		if (secondLine != null)
			_os.write(this.secondLine, 1);
		if (thirdLine != null)
			_os.write(this.thirdLine, 2);
		if (markLabelList != null)
			_os.write(markLabelList, 3);
		if (imageUrl != null)
			_os.write(this.imageUrl, 4);
		// Primitives have no null state and are always emitted, so a reader sees tag 5 even when
		// playCount is 0.
		_os.write(this.playCount, 5);
		if (action != null)
			_os.write(action, 6);
		_os.write(this.imageUiType, 7);
		_os.write(this.rating, 8);
		if (reportParams != null)
			_os.write(this.reportParams, 9);
		if (voteData != null)
			_os.write(voteData, 10);
		if (reportKey != null)
			_os.write(this.reportKey, 11);
		if (configstrs != null)
			_os.write(configstrs, 12);
		_os.write(this.playCountL, 13);
		_os.write(this.replaceType, 14);
		if (replaceKey != null)
			_os.write(this.replaceKey, 15);
		_os.write(this.style, 16);
		if (debugInfo != null)
			_os.write(debugInfo, 17);
		_os.write(this.adType, 18);
		_os.write(this.adKey, 19);
		if (adExtend != null)
			_os.write(this.adExtend, 20);
		if (posterExpansion != null)
			_os.write(posterExpansion, 21);
		if (fourthLine != null)
			_os.write(this.fourthLine, 22);
		if (gifUrl != null)
			_os.write(this.gifUrl, 23);
		_os.write(this.pictureRatio, 24);
		_os.write(this.progress, 25);
		if (titleColor != null)
			_os.write(this.titleColor, 26);
	}

	public void readFrom(JceInputStream _is)
	{
		// Each read passes required = false, so a payload holding only some tags decodes without
		// error. For example, one with just tags 0 and 4 yields firstLine and imageUrl, null for
		// the other strings, and playCount unchanged at 0 on a fresh instance.
		this.firstLine = _is.readString(0, false);
		this.secondLine = _is.readString(1, false);
		this.thirdLine = _is.readString(2, false);
		// The raw ArrayList cast is unchecked; the element type comes from the single MarkLabel
		// placed in cache_markLabelList.
		this.markLabelList = ((ArrayList)_is.read(cache_markLabelList, 3, false));
		this.imageUrl = _is.readString(4, false);
		this.playCount = _is.read(this.playCount, 5, false);
		this.action = ((Action)_is.read(cache_action, 6, false));
		this.imageUiType = _is.read(this.imageUiType, 7, false);
		this.rating = _is.read(this.rating, 8, false);
		this.reportParams = _is.readString(9, false);
		this.voteData = ((VoteData)_is.read(cache_voteData, 10, false));
		this.reportKey = _is.readString(11, false);
		// Decoded as a map whose key and value types follow the one String pair put into
		// cache_configstrs.
		this.configstrs = ((Map)_is.read(cache_configstrs, 12, false));
		this.playCountL = _is.read(this.playCountL, 13, false);
		this.replaceType = _is.read(this.replaceType, 14, false);
		this.replaceKey = _is.readString(15, false);
		this.style = _is.read(this.style, 16, false);
		this.debugInfo = ((DebugInfo)_is.read(cache_debugInfo, 17, false));
		this.adType = _is.read(this.adType, 18, false);
		this.adKey = _is.read(this.adKey, 19, false);
		this.adExtend = _is.readString(20, false);
		this.posterExpansion = ((PosterExpansion)_is.read(cache_posterExpansion, 21, false));
		this.fourthLine = _is.readString(22, false);
		this.gifUrl = _is.readString(23, false);
		this.pictureRatio = _is.read(this.pictureRatio, 24, false);
		this.progress = _is.read(this.progress, 25, false);
		this.titleColor = _is.readString(26, false);
	}

	/**
	 * Builds the decoding templates once per class load. The list and the map each need one sample
	 * entry because JCE takes element, key and value types from that entry rather than from
	 * generics.
	 */
	static
	{
		cache_action = new Action();

		cache_markLabelList = new ArrayList();
		MarkLabel markLabel = new MarkLabel();
		cache_markLabelList.add(markLabel);

		cache_voteData = new VoteData();

		cache_configstrs = new HashMap();
		cache_configstrs.put("", "");

		cache_debugInfo = new DebugInfo();

		cache_posterExpansion = new PosterExpansion();
	}
}
