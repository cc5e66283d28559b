/*
 * Holds a visitor VIP flag and two long time values as a JCE struct with tags 0 to 2, all always
 * written. readFrom requires only the flag at tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VisitorUserInfo extends JceStruct {
	public boolean isVip;
	public long beginTime;
	public long endTime;

	public VisitorUserInfo() {
		// The flag defaults to true, as isVip does in VipUserInfo.
		this.isVip = true;
		this.beginTime = 0L;
		this.endTime = 0L;
	}

	public VisitorUserInfo(boolean isVip, long beginTime, long endTime) {
		this.isVip = isVip;
		this.beginTime = beginTime;
		this.endTime = endTime;
	}

	@Override
	public void writeTo(JceOutputStream stream) {
		stream.write(this.isVip, 0);
		stream.write(this.beginTime, 1);
		stream.write(this.endTime, 2);
	}

	@Override
	public void readFrom(JceInputStream stream) {
		this.isVip = stream.read(this.isVip, 0, true);
		this.beginTime = stream.read(this.beginTime, 1, false);
		this.endTime = stream.read(this.endTime, 2, false);
	}
}
