/*
 * Builds the ad detail request as a JCE struct on tags 0 to 10. It carries the vid, cid and lid
 * strings, a context string list, a map of show-size entries, paging and refresh contexts, two
 * refresh lists, an inner-page-only flag and nested SDK request info. readFrom decodes every tag
 * as optional, passing the static templates at the end so the decoder knows each collection's
 * element type. writeTo skips null fields and always writes the boolean.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class AdDetailRequest extends JceStruct
{
	/**
	 * vid
	 */
	public String vid = "";

	/**
	 * cid
	 */
	public String cid = "";

	/**
	 * 小窗底部推荐的lid
	 */
	public String lid = "";

	/**
	 * 每组内约定加载n个广告container的定义 | key为redirectionUrl、AdInfo.AdDetailContainerInfo中的PositionLayout
	 */
	public ArrayList<String> appContext = null;

	/**
	 * key为AdDetailContainerInfo中的PositionContainer和AdInfo.adIdPos
	 */
	public Map<String, AdDetailShowSizeInfo> dataMap = null;

	/**
	 * 翻页context
	 */
	public String pageContext = "";

	/**
	 * 详情内页刷新页面context
	 */
	public String detailInsidePageAdFreshPageContext = "";

	/**
	 * 详情内页刷新广告
	 */
	public ArrayList<String> detailInsidePageAdFreshDataList = null;

	/**
	 * 点赞内页刷新广告
	 */
	public ArrayList<String> adFreshDataList = null;

	/**
	 * 是否仅请求详情内页广告
	 */
	public boolean isRequestDetailInsidePageAd = false;

	public AdSdkRequestInfo adSdkRequestInfo = null;

	public AdDetailRequest()
	{
	}

	public AdDetailRequest(String vid, String cid, String lid, ArrayList<String> appContext, Map<String, AdDetailShowSizeInfo> dataMap, String pageContext, String detailInsidePageAdFreshPageContext, ArrayList<String> detailInsidePageAdFreshDataList, ArrayList<String> adFreshDataList, boolean isRequestDetailInsidePageAd, AdSdkRequestInfo adSdkRequestInfo)
	{
		this.vid = vid;
		this.cid = cid;
		this.lid = lid;
		this.appContext = appContext;
		this.dataMap = dataMap;
		this.pageContext = pageContext;
		this.detailInsidePageAdFreshPageContext = detailInsidePageAdFreshPageContext;
		this.detailInsidePageAdFreshDataList = detailInsidePageAdFreshDataList;
		this.adFreshDataList = adFreshDataList;
		this.isRequestDetailInsidePageAd = isRequestDetailInsidePageAd;
		this.adSdkRequestInfo = adSdkRequestInfo;
	}

	@Override
	public void readFrom(JceInputStream jceInputstream)
	{
		this.vid = jceInputstream.readString(0, false);
		this.cid = jceInputstream.readString(1, false);
		this.lid = jceInputstream.readString(2, false);
		// Each list template holds a single "" element, which tells the decoder to read String
		// elements. The map template pairs a "" key with an empty AdDetailShowSizeInfo.
		this.appContext = (ArrayList<String>) jceInputstream.read(cache_appContext, 3, false);
		this.dataMap = (Map<String, AdDetailShowSizeInfo>) jceInputstream.read(cache_dataMap, 4, false);
		this.pageContext = jceInputstream.readString(5, false);
		this.detailInsidePageAdFreshPageContext = jceInputstream.readString(6, false);
		this.detailInsidePageAdFreshDataList = (ArrayList<String>) jceInputstream.read(cache_detailInsidePageAdFreshDataList, 7, false);
		this.adFreshDataList = (ArrayList<String>) jceInputstream.read(cache_adFreshDataList, 8, false);
		// The flag falls back to its current value, so a fresh instance stays false when tag 9 is
		// missing.
		this.isRequestDetailInsidePageAd = jceInputstream.read(this.isRequestDetailInsidePageAd, 9, false);
		this.adSdkRequestInfo = (AdSdkRequestInfo) jceInputstream.read(cache_adSdkRequestInfo, 10, false);
	}

	@Override
	public void writeTo(JceOutputStream jceOutputstream)
	{
		if (null != this.vid)
		{
			jceOutputstream.write(this.vid, 0);
		}
		if (null != this.cid)
		{
			jceOutputstream.write(this.cid, 1);
		}
		if (null != this.lid)
		{
			jceOutputstream.write(this.lid, 2);
		}
		// Only null skips a collection. An empty list is still written under its tag.
		if (null != this.appContext)
		{
			jceOutputstream.write(this.appContext, 3);
		}
		if (null != this.dataMap)
		{
			jceOutputstream.write(this.dataMap, 4);
		}
		if (null != this.pageContext)
		{
			jceOutputstream.write(this.pageContext, 5);
		}
		if (null != this.detailInsidePageAdFreshPageContext)
		{
			jceOutputstream.write(this.detailInsidePageAdFreshPageContext, 6);
		}
		if (null != this.detailInsidePageAdFreshDataList)
		{
			jceOutputstream.write(this.detailInsidePageAdFreshDataList, 7);
		}
		if (null != this.adFreshDataList)
		{
			jceOutputstream.write(this.adFreshDataList, 8);
		}
		// The boolean is the one field written without a check, because a primitive cannot be
		// null.
		jceOutputstream.write(this.isRequestDetailInsidePageAd, 9);
		if (null != this.adSdkRequestInfo)
		{
			jceOutputstream.write(this.adSdkRequestInfo, 10);
		}
	}

	/**
	 * These templates are assigned in the static blocks below rather than at the declaration.
	 * Static initializers run in textual order when the class loads, before any readFrom can use
	 * them.
	 */
	static ArrayList<String> cache_appContext;

	static Map<String, AdDetailShowSizeInfo> cache_dataMap;

	static ArrayList<String> cache_detailInsidePageAdFreshDataList;

	static ArrayList<String> cache_adFreshDataList;

	/**
	 * An empty AdSdkRequestInfo serves as the type template for the nested struct on tag 10.
	 */
	static AdSdkRequestInfo cache_adSdkRequestInfo = new AdSdkRequestInfo();

	// Prototype entries telling the decoder which element types to read
	static
	{
		cache_appContext = new ArrayList<>();
		cache_appContext.add("");
	}

	static
	{
		cache_dataMap = new HashMap<>();
		AdDetailShowSizeInfo info = new AdDetailShowSizeInfo();
		cache_dataMap.put("", info);
	}

	static
	{
		cache_detailInsidePageAdFreshDataList = new ArrayList<>();
		cache_detailInsidePageAdFreshDataList.add("");
	}

	static
	{
		cache_adFreshDataList = new ArrayList<>();
		cache_adFreshDataList.add("");
	}
}
