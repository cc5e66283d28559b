/*
 * Holds a follow-status reply of two ints, an error code at tag 0 and a status at tag 1. Both are
 * always written and both are required on read, so a stream missing either tag fails to decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetBookFollowStatusResponse extends JceStruct {

	public int errorCode = 0;

	public int status = 0;

	public GetBookFollowStatusResponse() {
	}

	public GetBookFollowStatusResponse(int iErrorCode, int iStatus) {
		this.errorCode = iErrorCode;
		this.status = iStatus;
	}

	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.write(errorCode, 0);
		jceoutputstream.write(status, 1);
	}

	public void readFrom(JceInputStream jceinputstream) {
		this.errorCode = jceinputstream.read(errorCode, 0, true);
		this.status = jceinputstream.read(status, 1, true);
	}
}
