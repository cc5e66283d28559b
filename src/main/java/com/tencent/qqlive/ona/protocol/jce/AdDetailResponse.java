/*
 * Holds the reply to an ad detail request as a JCE struct on tags 0 to 7. It carries an error
 * code, a map from container keys to lists of AdONATempletLine, the passed-back context list, a
 * paging context and next-page flag, and the inner-page refresh context and lists. Only errCode is
 * required on decode. The other tags are optional and use the static templates at the end for
 * their collection types. writeTo always writes errCode and hasNextPage and skips any other field
 * that is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class AdDetailResponse extends JceStruct
{
	/**
	 * 错误码,0是成功,其他失败
	 */
	public int errCode = 0;

	/**
	 * 返回key为请求中定义的key,| ONA_AD_DETAIL_CONTAINER(AdInfo.AdDetailContainerInfo中的PositionContainer)
	 */
	public Map<String, ArrayList<AdONATempletLine>> dataMap = null;

	/**
	 * 透传的上下文,内容类似于请求中的appContext
	 */
	public ArrayList<String> appContext = null;

	/**
	 * 翻页context
	 */
	public String pageContext = "";

	/**
	 * 是否有下一页.true 才需要翻页需求
	 */
	public boolean hasNextPage = false;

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

	public AdDetailResponse()
	{
	}

	public AdDetailResponse(int errCode, Map<String, ArrayList<AdONATempletLine>> dataMap, ArrayList<String> appContext, String pageContext, boolean hasNextPage, String detailInsidePageAdFreshPageContext, ArrayList<String> detailInsidePageAdFreshDataList, ArrayList<String> adFreshDataList)
	{
		this.errCode = errCode;
		this.dataMap = dataMap;
		this.appContext = appContext;
		this.pageContext = pageContext;
		this.hasNextPage = hasNextPage;
		this.detailInsidePageAdFreshPageContext = detailInsidePageAdFreshPageContext;
		this.detailInsidePageAdFreshDataList = detailInsidePageAdFreshDataList;
		this.adFreshDataList = adFreshDataList;
	}

	@Override
	public void readFrom(JceInputStream jceInputstream)
	{
		// errCode is read with the required flag set. The field comment gives 0 as success, so
		// callers should check it before using the rest of the reply.
		this.errCode = jceInputstream.read(this.errCode, 0, true);
		// The template maps a "" key to a one-element list holding an empty AdONATempletLine. This
		// gives the decoder all three levels: map, then list, then struct.
		this.dataMap = (Map<String, ArrayList<AdONATempletLine>>) jceInputstream.read(cache_dataMap, 1, false);
		this.appContext = (ArrayList<String>) jceInputstream.read(cache_appContext, 2, false);
		this.pageContext = jceInputstream.readString(3, false);
		// hasNextPage falls back to its current value, so a fresh instance reads as false (no next
		// page) when tag 4 is missing.
		this.hasNextPage = jceInputstream.read(this.hasNextPage, 4, false);
		this.detailInsidePageAdFreshPageContext = jceInputstream.readString(5, false);
		this.detailInsidePageAdFreshDataList = (ArrayList<String>) jceInputstream.read(cache_detailInsidePageAdFreshDataList, 6, false);
		this.adFreshDataList = (ArrayList<String>) jceInputstream.read(cache_adFreshDataList, 7, false);
	}

	@Override
	public void writeTo(JceOutputStream jceOutputstream)
	{
		jceOutputstream.write(this.errCode, 0);
		// The tag numbers here differ from AdDetailRequest. appContext is tag 2 here but tag 3 in
		// the request, and the two refresh lists are tags 6 and 7 here instead of 7 and 8. Values
		// passed from a response into a new request must therefore be copied field by field, not
		// as encoded bytes.
		if (null != this.dataMap)
		{
			jceOutputstream.write(this.dataMap, 1);
		}
		if (null != this.appContext)
		{
			jceOutputstream.write(this.appContext, 2);
		}
		if (null != this.pageContext)
		{
			jceOutputstream.write(this.pageContext, 3);
		}
		jceOutputstream.write(this.hasNextPage, 4);
		if (null != this.detailInsidePageAdFreshPageContext)
		{
			jceOutputstream.write(this.detailInsidePageAdFreshPageContext, 5);
		}
		if (null != this.detailInsidePageAdFreshDataList)
		{
			jceOutputstream.write(this.detailInsidePageAdFreshDataList, 6);
		}
		if (null != this.adFreshDataList)
		{
			jceOutputstream.write(this.adFreshDataList, 7);
		}
	}

	/**
	 * As in the request class, these templates are filled by the static blocks below, which run in
	 * order at class load before any decoding.
	 */
	static Map<String, ArrayList<AdONATempletLine>> cache_dataMap;

	static ArrayList<String> cache_appContext;

	static ArrayList<String> cache_detailInsidePageAdFreshDataList;

	static ArrayList<String> cache_adFreshDataList;

	// Prototype entries telling the decoder which element types to read
	static
	{
		cache_dataMap = new HashMap<>();
		ArrayList<AdONATempletLine> list = new ArrayList<>();
		list.add(new AdONATempletLine());
		cache_dataMap.put("", list);
	}

	static
	{
		cache_appContext = new ArrayList<>();
		cache_appContext.add("");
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
