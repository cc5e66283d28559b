/*
 * Encodes and decodes one page of primary feeds together with paging state, user info, a summary
 * struct and report context. Only errCode at tag 0 is required on read. writeTo drops every null
 * object field, so a response may carry nothing but the error code and the has-next flag. The
 * static templates built in the static block give readFrom the element type of feedList and the
 * struct types for userInfo and coralSummaryInfo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CircleGetCoralTimeLineResponse extends JceStruct {
	static ArrayList<CirclePrimaryFeed> cache_feedList;
	static ActorInfo cache_userInfo;
	static CoralSummaryInfo cache_coralSummaryInfo;

	/**
	 * hasNextPage defaults to true, and the read of optional tag 3 falls back to the current
	 * value, so a fresh object decoded from a stream without tag 3 still reports a next page.
	 */
	public CircleGetCoralTimeLineResponse() {
		this.errCode = 0;
		this.feedList = null;
		this.pageContext = "";
		this.hasNextPage = true;
		this.userInfo = null;
		this.coralSummaryInfo = null;
		this.reportContext = "";
	}

	public CircleGetCoralTimeLineResponse(int errCode, ArrayList<CirclePrimaryFeed> feedList, String pageContext,
			boolean hasNextPage, ActorInfo userInfo, CoralSummaryInfo coralSummaryInfo, String reportContext) {
		this.errCode = errCode;
		this.feedList = feedList;
		this.pageContext = pageContext;
		this.hasNextPage = hasNextPage;
		this.userInfo = userInfo;
		this.coralSummaryInfo = coralSummaryInfo;
		this.reportContext = reportContext;
	}

	public void writeTo(JceOutputStream jos) {
		jos.write(this.errCode, 0);
		if (null != this.feedList) {
			jos.write(this.feedList, 1);
		}
		if (null != this.pageContext) {
			jos.write(this.pageContext, 2);
		}
		// hasNextPage is a primitive and is written every time, so a false value reaches the
		// reader and does not fall back to the true default.
		jos.write(this.hasNextPage, 3);
		if (null != this.userInfo) {
			jos.write(this.userInfo, 4);
		}
		if (null != this.coralSummaryInfo) {
			jos.write(this.coralSummaryInfo, 5);
		}
		if (null != this.reportContext) {
			jos.write(this.reportContext, 6);
		}
	}

	public void readFrom(JceInputStream jis) {
		this.errCode = jis.read(this.errCode, 0, true);

		this.feedList = (ArrayList<CirclePrimaryFeed>) jis.read(cache_feedList, 1, false);

		this.pageContext = jis.readString(2, false);

		this.hasNextPage = jis.read(this.hasNextPage, 3, false);

		this.userInfo = (ActorInfo) jis.read(cache_userInfo, 4, false);

		this.coralSummaryInfo = (CoralSummaryInfo) jis.read(cache_coralSummaryInfo, 5, false);

		this.reportContext = jis.readString(6, false);
	}

	public int errCode;
	public ArrayList<CirclePrimaryFeed> feedList;
	public String pageContext;
	public boolean hasNextPage;
	public ActorInfo userInfo;
	public CoralSummaryInfo coralSummaryInfo;
	public String reportContext;

	static {
		// The one added element gives the list template its element type; readFrom needs it to
		// build CirclePrimaryFeed entries.
		cache_feedList = new ArrayList<CirclePrimaryFeed>();
		CirclePrimaryFeed feed = new CirclePrimaryFeed();
		cache_feedList.add(feed);

		cache_userInfo = new ActorInfo();

		cache_coralSummaryInfo = new CoralSummaryInfo();
	}
}
