/*
 * Carries one page of home-feed UI data as a JCE struct: template lines, paging state, a data key,
 * report context, and recommendation and promotion structs. Only errCode at tag 0 is required on
 * read, and every other tag is optional. writeTo always writes the error code and hasNextPage and
 * omits any reference that is null. Prototypes built once at class load give readFrom the list
 * element type and the two nested struct types for tags 1, 6 and 7.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FanTuanHomeFeedResponse extends JceStruct
{
	static ArrayList<TempletLine> cache_uiData;
	static RecommendRespExtInfo cache_recmdInfo;
	static PromotionEventInfo cache_promotionInfo;
	public int errCode = 0;
	public ArrayList<TempletLine> uiData = null;
	public String pageContext = "";
	public boolean hasNextPage = true;
	public String postDataKey = "";
	public String reportContext = "";
	public RecommendRespExtInfo recmdInfo = null;
	public PromotionEventInfo promotionInfo = null;

	public FanTuanHomeFeedResponse()
	{
	}

	public FanTuanHomeFeedResponse(int errCode, ArrayList<TempletLine> uiData, String pageContext, boolean hasNextPage, String postDataKey, String reportContext, RecommendRespExtInfo recmdInfo, PromotionEventInfo promotionInfo)
	{
		this.errCode = errCode;
		this.uiData = uiData;
		this.pageContext = pageContext;
		this.hasNextPage = hasNextPage;
		this.postDataKey = postDataKey;
		this.reportContext = reportContext;
		this.recmdInfo = recmdInfo;
		this.promotionInfo = promotionInfo;
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(this.errCode, 0);
		if (this.uiData != null) {
			stream.write(this.uiData, 1);
		}
		if (this.pageContext != null) {
			stream.write(this.pageContext, 2);
		}
		// A boolean cannot be null, so tag 3 is always present in the output, even though readFrom
		// treats it as optional.
		stream.write(this.hasNextPage, 3);
		if (this.postDataKey != null) {
			stream.write(this.postDataKey, 4);
		}
		if (this.reportContext != null) {
			stream.write(this.reportContext, 5);
		}
		if (this.recmdInfo != null) {
			stream.write(this.recmdInfo, 6);
		}
		if (this.promotionInfo != null) {
			stream.write(this.promotionInfo, 7);
		}
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		this.errCode = stream.read(this.errCode, 0, true);
		this.uiData = ((ArrayList)stream.read(cache_uiData, 1, false));
		this.pageContext = stream.readString(2, false);
		// On a fresh instance, a missing tag 3 leaves hasNextPage at its default of true, because
		// the current value is the fallback.
		this.hasNextPage = stream.read(this.hasNextPage, 3, false);
		this.postDataKey = stream.readString(4, false);
		this.reportContext = stream.readString(5, false);
		// Tags 6 and 7 follow the same optional pattern: each is decoded against its static
		// prototype and cast to the field type.
		this.recmdInfo = ((RecommendRespExtInfo)stream.read(cache_recmdInfo, 6, false));
		this.promotionInfo = ((PromotionEventInfo)stream.read(cache_promotionInfo, 7, false));
	}

	// prototypes tell the decoder the field types
	static
	{
		TempletLine line = new TempletLine();
		cache_uiData = new ArrayList();
		cache_uiData.add(line);
		cache_recmdInfo = new RecommendRespExtInfo();
		cache_promotionInfo = new PromotionEventInfo();
	}
}
