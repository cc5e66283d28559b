/*
 * Asks for one page of a RelationUserInfo list using an int flag at tag 0 and an optional page
 * context at tag 1. The flag is always written but is optional on read, so an absent tag leaves it
 * at its current value, which is 0 on a fresh object.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleGetDefBlackListRequest extends JceStruct {

	public CircleGetDefBlackListRequest() {
		this.flag = 0;
		this.pageContext = "";
	}

	public CircleGetDefBlackListRequest(int flag, String pageContext) {
		this.flag = flag;
		this.pageContext = pageContext;
	}

	public void writeTo(JceOutputStream jos) {
		jos.write(this.flag, 0);
		if (null != this.pageContext) {
			jos.write(this.pageContext, 1);
		}
	}

	public void readFrom(JceInputStream jis) {
		this.flag = jis.read(this.flag, 0, false);

		this.pageContext = jis.readString(1, false);
	}

	public int flag;
	public String pageContext;
}
