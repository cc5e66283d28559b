/*
 * Holds a coupon reply: an int error code at tag 0 and a long count at tag 1, both always written
 * and both required on read. Changing either tag number breaks decoding by any peer that uses the
 * current numbers.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetBookCouponResponse extends JceStruct {

	public int errorCode = 0;

	public long count = 0;

	public GetBookCouponResponse() {
	}

	public GetBookCouponResponse(int iErrorCode, long iCount) {
		this.errorCode = iErrorCode;
		this.count = iCount;
	}

	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.write(errorCode, 0);
		jceoutputstream.write(count, 1);
	}

	public void readFrom(JceInputStream jceinputstream) {
		this.errorCode = jceinputstream.read(errorCode, 0, true);
		this.count = jceinputstream.read(count, 1, true);
	}
}
