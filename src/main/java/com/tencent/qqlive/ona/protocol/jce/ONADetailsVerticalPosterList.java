/*
 * Holds a vertical poster list for a detail page, together with optional ad placeholder entries,
 * image-and-text ad posters, ad context strings and a channel id, and encodes it as JCE tags 0 to
 * 13. writeTo and readFrom use matching tags in the same order, and dataKey at tag 0 is the only
 * required one. Nested structs and lists are decoded with the help of prototypes that the static
 * block builds once and all instances share.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADetailsVerticalPosterList extends JceStruct {
	static ONAPosterTitle cache_title;
	static ONASplitLine cache_spliteLine;
	static ONALoadMoreAction cache_moreAction;
	static CoverDataList cache_mainData;
	/**
	 * Each list prototype holds one element whose type tells readFrom what to decode for tags 10,
	 * 11 and 12. The single string in cache_adContext marks that list as a list of strings.
	 */
	static ArrayList<ONAAdPlaceHolder> cache_adPlaceHolderList;
	static ArrayList<ONALeftImageRightTextAdPoster> cache_leftImageRightTextAdPosterList;
	static ArrayList<String> cache_adContext;
	

	public String dataKey = "";


	public String reportParams = "";


	public String reportKey = "";


	public ONAPosterTitle title = null;


	public ONASplitLine spliteLine = null;


	public ONALoadMoreAction moreAction = null;


	public int maxOutShowsize = 0;


	public CoverDataList mainData = null;


	public int operateFlag = 0;


	public int needChange = 0;


	public ArrayList<ONAAdPlaceHolder> adPlaceHolderList = null;
	public ArrayList<ONALeftImageRightTextAdPoster> leftImageRightTextAdPosterList = null;
	public ArrayList<String> adContext = null;
	public String adChannelId = "";

	public ONADetailsVerticalPosterList() {
	}

	public ONADetailsVerticalPosterList(String dataKey, String reportParams, String reportKey, ONAPosterTitle title, ONASplitLine spliteLine, ONALoadMoreAction moreAction, int maxOutShowsize, CoverDataList mainData, int operateFlag, int needChange, ArrayList<ONAAdPlaceHolder> adPlaceHolderList, ArrayList<ONALeftImageRightTextAdPoster> leftImageRightTextAdPosterList, ArrayList<String> adContext, String adChannelId) {
		this.dataKey = dataKey;
		this.reportParams = reportParams;
		this.reportKey = reportKey;
		this.title = title;
		this.spliteLine = spliteLine;
		this.moreAction = moreAction;
		this.maxOutShowsize = maxOutShowsize;
		this.mainData = mainData;
		this.operateFlag = operateFlag;
		this.needChange = needChange;
		this.adPlaceHolderList = adPlaceHolderList;
		this.leftImageRightTextAdPosterList = leftImageRightTextAdPosterList;
		this.adContext = adContext;
		this.adChannelId = adChannelId;
	}


	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(dataKey, 0);
		// Each guarded reference field is left out of the stream when null, so a reader sees the
		// tag as absent rather than as an empty value.
		if (reportParams != null) {
			jceOutputStream.write(reportParams, 1);
		}
		if (reportKey != null) {
			jceOutputStream.write(reportKey, 2);
		}
		if (title != null) {
			jceOutputStream.write(title, 3);
		}
		if (spliteLine != null) {
			jceOutputStream.write(spliteLine, 4);
		}
		if (moreAction != null) {
			jceOutputStream.write(moreAction, 5);
		}
		// maxOutShowsize, operateFlag and needChange are ints and are written on every call,
		// including when they are 0.
		jceOutputStream.write(maxOutShowsize, 6);
		if (mainData != null) {
			jceOutputStream.write(mainData, 7);
		}
		jceOutputStream.write(operateFlag, 8);
		jceOutputStream.write(needChange, 9);
		if (adPlaceHolderList != null) {
			jceOutputStream.write(adPlaceHolderList, 10);
		}
		if (leftImageRightTextAdPosterList != null) {
			jceOutputStream.write(leftImageRightTextAdPosterList, 11);
		}
		if (adContext != null) {
			jceOutputStream.write(adContext, 12);
		}
		if (adChannelId != null) {
			jceOutputStream.write(adChannelId, 13);
		}
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		dataKey = jceInputStream.readString(0, true);
		reportParams = jceInputStream.readString(1, false);
		reportKey = jceInputStream.readString(2, false);
		title = (ONAPosterTitle) jceInputStream.read(cache_title, 3, false);
		spliteLine = (ONASplitLine) jceInputStream.read(cache_spliteLine, 4, false);
		moreAction = (ONALoadMoreAction) jceInputStream.read(cache_moreAction, 5, false);
		// Int reads pass the current value as the fallback, so a missing optional tag keeps the
		// field unchanged, which is 0 after the default constructor.
		maxOutShowsize = jceInputStream.read(maxOutShowsize, 6, false);
		mainData = (CoverDataList) jceInputStream.read(cache_mainData, 7, false);
		operateFlag = jceInputStream.read(operateFlag, 8, false);
		needChange = jceInputStream.read(needChange, 9, false);
		// This cast is unchecked and holds only while the prototype passed in contains
		// ONAAdPlaceHolder elements, so editing the static block changes what this line receives.
		adPlaceHolderList = (ArrayList<ONAAdPlaceHolder>) jceInputStream.read(cache_adPlaceHolderList, 10, false);
		leftImageRightTextAdPosterList = (ArrayList<ONALeftImageRightTextAdPoster>) jceInputStream.read(cache_leftImageRightTextAdPosterList, 11, false);
		adContext = (ArrayList<String>) jceInputStream.read(cache_adContext, 12, false);
		// adChannelId is the highest tag, so a field added later needs a tag above 13 in both
		// methods.
		adChannelId = jceInputStream.readString(13, false);
	}

	static
	{
		cache_title = new ONAPosterTitle();
		cache_spliteLine = new ONASplitLine();
		cache_moreAction = new ONALoadMoreAction();
		cache_mainData = new CoverDataList();
		cache_adPlaceHolderList = new ArrayList<ONAAdPlaceHolder>();
		ONAAdPlaceHolder tmp_ONAAdPlaceHolder_0 = new ONAAdPlaceHolder();
		cache_adPlaceHolderList.add(tmp_ONAAdPlaceHolder_0);
		cache_leftImageRightTextAdPosterList = new ArrayList<ONALeftImageRightTextAdPoster>();
		ONALeftImageRightTextAdPoster tmp_ONALeftImageRightTextAdPoster_0 = new ONALeftImageRightTextAdPoster();
		cache_leftImageRightTextAdPosterList.add(tmp_ONALeftImageRightTextAdPoster_0);
		cache_adContext = new ArrayList<String>();
		// Only this element's type matters to the reader, not its contents.
		String tmp_String_0 = "";
		cache_adContext.add(tmp_String_0);
	}


}
