/*
 * JCE request carrying a single required string id at tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdCommonConfigRequest extends JceStruct {
	
	public String requestId;

	public AdCommonConfigRequest() {
		this.requestId = "";
	}

	public void readFrom(JceInputStream stream) {
		// Required tag: decoding fails when tag 0 is absent.
		this.requestId = stream.readString(0, true);
	}

	public void writeTo(JceOutputStream stream) {
		// requestId must be non-null here; the no-argument constructor sets it to an empty string.
		stream.write(this.requestId, 0);
	}
	
	public AdCommonConfigRequest( String requestId){
		this.requestId = requestId;
	}
}
