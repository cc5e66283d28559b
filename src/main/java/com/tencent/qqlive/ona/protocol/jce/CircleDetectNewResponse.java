/*
 * Holds an error code, a feed id and a feed time under tags 0 to 2. writeTo writes all three
 * unconditionally and readFrom requires all three, so a decode fails if any of them is missing.
 * Reads keep the same tag order as writes.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleDetectNewResponse extends JceStruct {

	public CircleDetectNewResponse() {
		this.errCode = 0;
		this.feedId = "";
		this.feedTime = 0L;
	}

	public CircleDetectNewResponse(int errCode, String feedId, long feedTime) {
		this.errCode = errCode;
		this.feedId = feedId;
		this.feedTime = feedTime;
	}

	public void writeTo(JceOutputStream jos) {
		jos.write(this.errCode, 0);
		jos.write(this.feedId, 1);
		jos.write(this.feedTime, 2);
	}

	public void readFrom(JceInputStream jis) {
		this.errCode = jis.read(this.errCode, 0, true);

		this.feedId = jis.readString(1, true);

		this.feedTime = jis.read(this.feedTime, 2, true);
	}

	public int errCode;
	public String feedId;
	public long feedTime;
}
