/*
 * Carries one optional string flag: writeTo writes it under tag 0 only when it is non-null, and
 * readFrom gives null when that tag is absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleDetectNewRequest extends JceStruct {

	public CircleDetectNewRequest() {
		this.flag = "";
	}

	public CircleDetectNewRequest(String flag) {
		this.flag = flag;
	}

	public void writeTo(JceOutputStream jos) {
		if (null != this.flag) {
			jos.write(this.flag, 0);
		}
	}

	public void readFrom(JceInputStream jis) {
		this.flag = jis.readString(0, false);
	}

	public String flag;
}
