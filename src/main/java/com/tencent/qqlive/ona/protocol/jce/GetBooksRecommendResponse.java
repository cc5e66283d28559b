/*
 * Holds a recommendation reply: a required error code at tag 0 and an optional list of MultiPoster
 * at tag 1, which is written only when it is non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetBooksRecommendResponse extends JceStruct {
	/**
	 * Shared one-element list whose MultiPoster entry, added in the static block, is the template
	 * the reader uses to decode each element of tag 1.
	 */
	static ArrayList<MultiPoster> cache_multiPosterList = new ArrayList<>();

	public int errorCode = 0;

	public ArrayList<MultiPoster> multiPosterList = null;

	public GetBooksRecommendResponse() {
	}

	public GetBooksRecommendResponse(int iErrorCode, ArrayList<MultiPoster> multiPosterList) {
		this.errorCode = iErrorCode;
		this.multiPosterList = multiPosterList;
	}

	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.write(errorCode, 0);
		if (multiPosterList != null) {
			jceoutputstream.write(multiPosterList, 1);
		}
	}

	public void readFrom(JceInputStream jceinputstream) {
		this.errorCode = jceinputstream.read(errorCode, 0, true);
		this.multiPosterList = (ArrayList<MultiPoster>) jceinputstream.read(cache_multiPosterList, 1, false);
	}

	static {
		cache_multiPosterList.add(new MultiPoster());
	}
}
