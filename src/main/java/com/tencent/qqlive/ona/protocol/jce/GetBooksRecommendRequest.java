/*
 * Sends one int at JCE tag 0 for a book recommendation request; writeTo always emits it, and
 * readFrom treats it as optional, so a fresh object keeps 0 when the tag is missing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetBooksRecommendRequest extends JceStruct {

	public int placeholder = 0;

	public GetBooksRecommendRequest() {
	}

	public GetBooksRecommendRequest(int iPlaceholder) {
		this.placeholder = iPlaceholder;
	}

	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.write(placeholder, 0);
	}

	public void readFrom(JceInputStream jceinputstream) {
		this.placeholder = jceinputstream.read(placeholder, 0, false);
	}
}
