/*
 * Requests a page of notify messages using a type at tag 0, a read option at tag 1 and optional
 * lastSeqId and pageContext at tags 2 and 3. The two primitive fields are always written and are
 * required on read. The strings are written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleGetNotifyMessageListRequest extends JceStruct {

	/**
	 * isReadOption defaults to true, so a request built with this constructor sends true unless
	 * the caller changes it.
	 */
	public CircleGetNotifyMessageListRequest() {
		this.type = 0;
		this.isReadOption = true;
		this.lastSeqId = "";
		this.pageContext = "";
	}

	public CircleGetNotifyMessageListRequest(int type, boolean isReadOption, String lastSeqId, String pageContext) {
		this.type = type;
		this.isReadOption = isReadOption;
		this.lastSeqId = lastSeqId;
		this.pageContext = pageContext;
	}

	public void writeTo(JceOutputStream jos) {
		jos.write(this.type, 0);
		jos.write(this.isReadOption, 1);
		if (null != this.lastSeqId) {
			jos.write(this.lastSeqId, 2);
		}
		if (null != this.pageContext) {
			jos.write(this.pageContext, 3);
		}
	}

	public void readFrom(JceInputStream jis) {
		// type and isReadOption are required, so a stream missing tag 0 or tag 1 fails to decode.
		this.type = jis.read(this.type, 0, true);

		this.isReadOption = jis.read(this.isReadOption, 1, true);

		this.lastSeqId = jis.readString(2, false);

		this.pageContext = jis.readString(3, false);
	}

	public int type;
	public boolean isReadOption;
	public String lastSeqId;
	public String pageContext;
}
