/*
 * Asks for a single emoticon by id as a Jce struct, with common parameters under tag 0 and the id
 * string under tag 1. Both tags are required when read and both are written unconditionally.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class EmoticonInfoRequest extends JceStruct {
	static EmoticonCommonParams cache_commonParams = new EmoticonCommonParams();
	public EmoticonCommonParams commonParams = null;

	public String emoticonId = "";

	public EmoticonInfoRequest() {
	}

	public EmoticonInfoRequest(EmoticonCommonParams commonParams, String emoticonId) {
		this.commonParams = commonParams;
		this.emoticonId = emoticonId;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.commonParams, 0);
		_os.write(this.emoticonId, 1);
	}

	public void readFrom(JceInputStream _is) {
		// cache_commonParams is only the type template for tag 0; the decoded parameters are
		// stored in commonParams.
		this.commonParams = (EmoticonCommonParams) _is.read(cache_commonParams, 0, true);
		this.emoticonId = _is.readString(1, true);
	}
}
