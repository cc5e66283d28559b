/*
 * Wraps one session identifier string at JCE tag 0 for an auth-key request; the tag is skipped on
 * write when the field is null and is optional on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetApolloAuthKeyRequest extends JceStruct {

	public String sessionId = "";

	public GetApolloAuthKeyRequest() {
	}

	public GetApolloAuthKeyRequest(String strSessionId) {
		this.sessionId = strSessionId;
	}

	public void writeTo(JceOutputStream jceoutputstream) {
		if (sessionId != null) {
			jceoutputstream.write(sessionId, 0);
		}
	}

	public void readFrom(JceInputStream jceinputstream) {
		this.sessionId = jceinputstream.readString(0, false);
	}
}
