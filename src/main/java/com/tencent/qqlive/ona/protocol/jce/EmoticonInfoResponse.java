/*
 * Returns a looked-up emoticon as a Jce struct with the same layout as the commit response. A
 * required error code and message sit under tags 0 and 1, and an optional emoticon info sits under
 * tag 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class EmoticonInfoResponse extends JceStruct {
	public int errCode = 0;
	public String errMsg = "";

	static EmoticonInfo cache_emoticonInfo = new EmoticonInfo();
	public EmoticonInfo emoticonInfo = null;

	public EmoticonInfoResponse() {
	}

	public EmoticonInfoResponse(int errCode, String errMsg, EmoticonInfo emoticonInfo) {
		this.errCode = errCode;
		this.errMsg = errMsg;
		this.emoticonInfo = emoticonInfo;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.errCode, 0);
		_os.write(this.errMsg, 1);
		// Tag 2 is written only when info exists. readFrom accepts its absence because it reads
		// that tag as optional.
		if (this.emoticonInfo != null) {
			_os.write(this.emoticonInfo, 2);
		}
	}

	public void readFrom(JceInputStream _is) {
		this.errCode = _is.read(this.errCode, 0, true);
		this.errMsg = _is.readString(1, true);
		this.emoticonInfo = (EmoticonInfo) _is.read(cache_emoticonInfo, 2, false);
	}
}
