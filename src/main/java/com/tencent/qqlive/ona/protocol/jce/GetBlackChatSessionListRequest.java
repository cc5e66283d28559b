/*
 * Sends a page-context string at JCE tag 0 to request the black chat session list; it is written
 * without a null check and read as required, so both sides expect tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetBlackChatSessionListRequest extends JceStruct {

	public String pageContext = "";

	public GetBlackChatSessionListRequest() {
	}

	public GetBlackChatSessionListRequest(String strPageContext) {
		this.pageContext = strPageContext;
	}

	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.write(pageContext, 0);
	}

	public void readFrom(JceInputStream jceinputstream) {
		this.pageContext = jceinputstream.readString(0, true);
	}
}
