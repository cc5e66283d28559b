/*
 * Request body holding a single int at JCE tag 0, which is always written and is optional on read,
 * where the current value is the fallback.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipUserInfoRequest extends JceStruct {
	public int test;

	public VipUserInfoRequest() {
		this.test = 0;
	}

	public VipUserInfoRequest(int test) {
		this.test = test;
	}

	@Override
	public void writeTo(JceOutputStream stream) {
		stream.write(this.test, 0);
	}

	@Override
	public void readFrom(JceInputStream stream) {
		this.test = stream.read(this.test, 0, false);
	}
}
