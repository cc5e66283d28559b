/*
 * Sends a book id string at JCE tag 0 for a coupon query; it is written with no null check and
 * read as required, so tag 0 must be present in both directions.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetBookCouponRequest extends JceStruct {

	public String bookId = "";

	public GetBookCouponRequest() {
	}

	public GetBookCouponRequest(String strBookId) {
		this.bookId = strBookId;
	}

	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.write(bookId, 0);
	}

	public void readFrom(JceInputStream jceinputstream) {
		this.bookId = jceinputstream.readString(0, true);
	}
}
