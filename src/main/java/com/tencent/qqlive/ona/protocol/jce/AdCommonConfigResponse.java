/*
 * JCE response with an integer error code at tag 0, which is required, and a configuration JSON
 * string at tag 1, which is optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdCommonConfigResponse extends JceStruct {

	public int errCode;
	public String configJson;

	public AdCommonConfigResponse() {

		this.errCode = 0;
		this.configJson = "";
	}

	public void readFrom(JceInputStream stream) {
		// Tag 0 is required, so decoding fails without it; the current errCode is still passed, as
		// the read call takes a value of the field's type.
		this.errCode = stream.read(this.errCode, 0, true);
		this.configJson = stream.readString(1, false);
	}

	/**
	 * errCode is always written; configJson is left out when null, so readers see tag 1 as absent.
	 */
	public void writeTo(JceOutputStream stream) {
		stream.write(this.errCode, 0);
		if (this.configJson != null) {
			stream.write(this.configJson, 1);
		}
	}
	
	public AdCommonConfigResponse(int errCode, String configJson){
		this.errCode = errCode;
		this.configJson = configJson;
	}

}
