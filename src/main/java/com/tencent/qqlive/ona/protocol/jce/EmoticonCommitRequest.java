/*
 * Carries a commit request as a tagged Jce struct, with common parameters under tag 0 and the
 * emoticon info under tag 1. writeTo and readFrom use the same tag numbers, and readFrom treats
 * both tags as required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class EmoticonCommitRequest extends JceStruct {
	/**
	 * Template object passed to the stream so it knows which struct type to decode for tag 0.
	 * cache_emoticonInfo plays the same role for tag 1.
	 */
	static EmoticonCommonParams cache_commonParams = new EmoticonCommonParams();
	public EmoticonCommonParams commonParams = null;

	static EmoticonInfo cache_emoticonInfo = new EmoticonInfo();
	public EmoticonInfo emoticonInfo = null;

	public EmoticonCommitRequest() {
	}

	public EmoticonCommitRequest(EmoticonCommonParams commonParams, EmoticonInfo emoticonInfo) {
		this.commonParams = commonParams;
		this.emoticonInfo = emoticonInfo;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.commonParams, 0);
		_os.write(this.emoticonInfo, 1);
	}

	public void readFrom(JceInputStream _is) {
		this.commonParams = (EmoticonCommonParams) _is.read(cache_commonParams, 0, true);
		this.emoticonInfo = (EmoticonInfo) _is.read(cache_emoticonInfo, 1, true);
	}
}
