/*
 * Sends a target id string at JCE tag 0 to ask for a book's follow status; the tag is always
 * written and read as required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetBookFollowStatusRequest extends JceStruct {

	public String targetId = "";

	public GetBookFollowStatusRequest() {
	}

	public GetBookFollowStatusRequest(String strTargetId) {
		this.targetId = strTargetId;
	}

	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.write(targetId, 0);
	}

	public void readFrom(JceInputStream jceinputstream) {
		this.targetId = jceinputstream.readString(0, true);
	}
}
