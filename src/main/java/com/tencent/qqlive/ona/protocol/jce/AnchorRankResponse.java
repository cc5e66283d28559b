/*
 * Paged ranking reply on JCE tags 0 to 6: error code, optional message, a required list of
 * ActorInfo, optional propsDataKey, totalAnchorCount, optional pageContext and the isHaveNextPage
 * flag. anchorList is the only required member besides errCode. It is written unguarded and read
 * as required, so even a page with zero entries must carry an empty list rather than null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AnchorRankResponse extends JceStruct {

	public int errCode = 0;

	public String errMsg = "";

	public ArrayList<ActorInfo> anchorList = null;

	public String propsDataKey = "";

	public int totalAnchorCount = 0;

	public String pageContext = "";

	/**
	 * Defaults to true. Tag 6 is optional on read, so a decoded instance keeps its current value
	 * when the tag is absent; on a fresh instance that means true.
	 */
	public boolean isHaveNextPage = true;

	public AnchorRankResponse() {
	}

	public AnchorRankResponse(int errCode, String errMsg, ArrayList<ActorInfo> anchorList, String propsDataKey, int totalAnchorCount, String pageContext, boolean isHaveNextPage)
	{
		this.errCode = errCode;
		this.errMsg = errMsg;
		this.anchorList = anchorList;
		this.propsDataKey = propsDataKey;
		this.totalAnchorCount = totalAnchorCount;
		this.pageContext = pageContext;
		this.isHaveNextPage = isHaveNextPage;
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.errCode, 0);
		if (this.errMsg != null) {
			jceOutputStream.write(this.errMsg, 1);
		}
		// No null guard: anchorList must be non-null, at least an empty list, because readFrom
		// requires tag 2.
		jceOutputStream.write(this.anchorList, 2);
		if (this.propsDataKey != null) {
			jceOutputStream.write(this.propsDataKey, 3);
		}
		jceOutputStream.write(this.totalAnchorCount, 4);
		if (this.pageContext != null) {
			jceOutputStream.write(this.pageContext, 5);
		}
		jceOutputStream.write(this.isHaveNextPage, 6);
	}

	static ArrayList<ActorInfo> cache_anchorList;

	public void readFrom(JceInputStream jceInputStream)
	{
		this.errCode = jceInputStream.read(this.errCode, 0, true);

		this.errMsg = jceInputStream.readString(1, false);

		this.anchorList = ((ArrayList)jceInputStream.read(cache_anchorList, 2, true));

		this.propsDataKey = jceInputStream.readString(3, false);

		this.totalAnchorCount = jceInputStream.read(this.totalAnchorCount, 4, false);

		this.pageContext = jceInputStream.readString(5, false);

		this.isHaveNextPage = jceInputStream.read(this.isHaveNextPage, 6, false);
	}

	/**
	 * A template with one ActorInfo, so the decoder knows the element type for tag 2.
	 */
	static
	{
		cache_anchorList = new ArrayList<>();
		ActorInfo info = new ActorInfo();
		cache_anchorList.add(info);
	}
}
