/*
 * Encodes and decodes one page of primary feeds with paging state, user info and refresh and
 * report contexts. errCode at tag 0 is the only required tag. writeTo skips every null object
 * field, and readFrom uses the templates built in the static block to build the feed list elements
 * and the ActorInfo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CircleGetHotTimeLineResponse extends JceStruct {
	static ArrayList<CirclePrimaryFeed> cache_feedList;
	static ActorInfo cache_userInfo;

	/**
	 * The default leaves feedList and userInfo null, so they are left out of the output, and sets
	 * hasNextPage to true.
	 */
	public CircleGetHotTimeLineResponse() {
		this.errCode = 0;
		this.feedList = null;
		this.pageContext = "";
		this.hasNextPage = true;
		this.userInfo = null;
		this.refreshContext = "";
		this.reportContext = "";
	}

	public CircleGetHotTimeLineResponse(int errCode, ArrayList<CirclePrimaryFeed> feedList, String pageContext,
			boolean hasNextPage, ActorInfo userInfo, String refreshContext, String reportContext) {
		this.errCode = errCode;
		this.feedList = feedList;
		this.pageContext = pageContext;
		this.hasNextPage = hasNextPage;
		this.userInfo = userInfo;
		this.refreshContext = refreshContext;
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
		// hasNextPage is written even when false, since primitive tags here are never skipped.
		jos.write(this.hasNextPage, 3);
		if (null != this.userInfo) {
			jos.write(this.userInfo, 4);
		}
		if (null != this.refreshContext) {
			jos.write(this.refreshContext, 5);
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

		// refreshContext uses tag 5, after userInfo. This order must stay the same in writeTo and
		// readFrom, because reads scan forward by ascending tag.
		this.refreshContext = jis.readString(5, false);

		this.reportContext = jis.readString(6, false);
	}

	public int errCode;
	public ArrayList<CirclePrimaryFeed> feedList;
	public String pageContext;
	public boolean hasNextPage;
	public ActorInfo userInfo;
	public String refreshContext;
	public String reportContext;

	static {
		// The one-element template list tells readFrom to decode each list element as a
		// CirclePrimaryFeed.
		cache_feedList = new ArrayList<CirclePrimaryFeed>();
		CirclePrimaryFeed feed = new CirclePrimaryFeed();
		cache_feedList.add(feed);

		cache_userInfo = new ActorInfo();
	}
}
