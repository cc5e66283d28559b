/*
 * Describes a home-feed page request as a JCE struct: a data key at tag 0, page and report context
 * strings at tags 1 and 2, and a RecommendReqExtInfo at tag 3. writeTo skips any optional field
 * that is null. readFrom requires only tag 0, so every stream must carry dataKey while the rest
 * may be absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanHomeFeedRequest extends JceStruct
{
	static RecommendReqExtInfo cache_recmdInfo;
	public String dataKey = "";
	public String pageContext = "";
	public String reportContext = "";
	public RecommendReqExtInfo recmdInfo = null;

	public FanTuanHomeFeedRequest()
	{
	}

	public FanTuanHomeFeedRequest(String dataKey, String pageContext, String reportContext, RecommendReqExtInfo recmdInfo)
	{
		this.dataKey = dataKey;
		this.pageContext = pageContext;
		this.reportContext = reportContext;
		this.recmdInfo = recmdInfo;
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(this.dataKey, 0);
		if (this.pageContext != null) {
			stream.write(this.pageContext, 1);
		}
		if (this.reportContext != null) {
			stream.write(this.reportContext, 2);
		}
		if (this.recmdInfo != null) {
			stream.write(this.recmdInfo, 3);
		}
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		this.dataKey = stream.readString(0, true);
		this.pageContext = stream.readString(1, false);
		this.reportContext = stream.readString(2, false);
		// The static prototype tells the decoder which struct type tag 3 holds, and the decoded
		// result is cast back to RecommendReqExtInfo.
		this.recmdInfo = ((RecommendReqExtInfo)stream.read(cache_recmdInfo, 3, false));
	}

	static
	{
		cache_recmdInfo = new RecommendReqExtInfo();
	}
}
