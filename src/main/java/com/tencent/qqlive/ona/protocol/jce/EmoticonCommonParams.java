/*
 * Encodes the parameters shared by emoticon requests as a Jce struct. An application id sits under
 * required tag 0, and a string and an int sit under optional tags 1 and 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class EmoticonCommonParams extends JceStruct {
	public long ulAppId = 0L;
	public String secret = "";
	public int from = 0;

	public EmoticonCommonParams() {
	}

	public EmoticonCommonParams(long ulAppId, String secret, int from) {
		this.ulAppId = ulAppId;
		this.secret = secret;
		this.from = from;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.ulAppId, 0);
		// A null string is left out of the output rather than written. readFrom accepts its
		// absence because tag 1 is optional.
		if (this.secret != null) {
			_os.write(this.secret, 1);
		}
		_os.write(this.from, 2);
	}

	public void readFrom(JceInputStream _is) {
		this.ulAppId = _is.read(this.ulAppId, 0, true);
		this.secret = _is.readString(1, false);
		// The current value is passed as the fallback, so an absent tag 2 leaves from at its prior
		// value, which is 0 on a fresh object.
		this.from = _is.read(this.from, 2, false);
	}
}
