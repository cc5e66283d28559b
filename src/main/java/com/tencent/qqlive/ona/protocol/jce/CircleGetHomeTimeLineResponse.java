/*
 * Encodes and decodes one page of primary feeds with paging state, user info, a list of
 * DegreeLabel entries, an Action and report context. Only errCode at tag 0 is required on read.
 * Every object field is optional and is skipped by writeTo when null. The templates built once in
 * the static block supply the element types for both lists and the struct types for userInfo and
 * degreeAction.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CircleGetHomeTimeLineResponse extends JceStruct {
	static ArrayList<CirclePrimaryFeed> cache_feedList;
	static ActorInfo cache_userInfo;
	static ArrayList<DegreeLabel> cache_labelList;
	static Action cache_degreeAction;

	/**
	 * The list and struct fields start null so that writeTo omits them until they are set, while
	 * hasNextPage starts true.
	 */
	public CircleGetHomeTimeLineResponse() {
		this.errCode = 0;
		this.feedList = null;
		this.pageContext = "";
		this.hasNextPage = true;
		this.userInfo = null;
		this.labelList = null;
		this.degreeAction = null;
		this.reportContext = "";
	}

	public CircleGetHomeTimeLineResponse(int errCode, ArrayList<CirclePrimaryFeed> feedList, String pageContext,
			boolean hasNextPage, ActorInfo userInfo, ArrayList<DegreeLabel> labelList, Action degreeAction,
			String reportContext) {
		this.errCode = errCode;
		this.feedList = feedList;
		this.pageContext = pageContext;
		this.hasNextPage = hasNextPage;
		this.userInfo = userInfo;
		this.labelList = labelList;
		this.degreeAction = degreeAction;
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
		// hasNextPage is written unconditionally because a primitive cannot be null, so the reader
		// always gets the sender's value.
		jos.write(this.hasNextPage, 3);
		if (null != this.userInfo) {
			jos.write(this.userInfo, 4);
		}
		if (null != this.labelList) {
			jos.write(this.labelList, 5);
		}
		if (null != this.degreeAction) {
			jos.write(this.degreeAction, 6);
		}
		if (null != this.reportContext) {
			jos.write(this.reportContext, 7);
		}
	}

	public void readFrom(JceInputStream jis) {
		this.errCode = jis.read(this.errCode, 0, true);

		this.feedList = (ArrayList<CirclePrimaryFeed>) jis.read(cache_feedList, 1, false);

		this.pageContext = jis.readString(2, false);

		// An absent tag 3 keeps the current hasNextPage, which is true on a fresh object, because
		// the current value is passed in as the fallback.
		this.hasNextPage = jis.read(this.hasNextPage, 3, false);

		this.userInfo = (ActorInfo) jis.read(cache_userInfo, 4, false);

		// The cast is unchecked; the element type comes only from the single DegreeLabel placed in
		// the template list.
		this.labelList = (ArrayList<DegreeLabel>) jis.read(cache_labelList, 5, false);

		this.degreeAction = (Action) jis.read(cache_degreeAction, 6, false);

		this.reportContext = jis.readString(7, false);
	}

	public int errCode;
	public ArrayList<CirclePrimaryFeed> feedList;
	public String pageContext;
	public boolean hasNextPage;
	public ActorInfo userInfo;
	public ArrayList<DegreeLabel> labelList;
	public Action degreeAction;
	public String reportContext;

	static {
		cache_feedList = new ArrayList<CirclePrimaryFeed>();
		CirclePrimaryFeed feed = new CirclePrimaryFeed();
		cache_feedList.add(feed);

		cache_userInfo = new ActorInfo();

		// Each list template gets exactly one element so readFrom can learn the element type; an
		// empty template would give it none.
		cache_labelList = new ArrayList<DegreeLabel>();
		DegreeLabel label = new DegreeLabel();
		cache_labelList.add(label);

		cache_degreeAction = new Action();
	}
}
