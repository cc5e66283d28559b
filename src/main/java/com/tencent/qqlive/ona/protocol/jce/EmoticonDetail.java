/*
 * Pairs a display flag and a data key as a Jce struct. Both tags are optional on read, and writeTo
 * skips the key when it is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class EmoticonDetail extends JceStruct {
	public int showEmoticon = 0;
	public String emoticonDataKey = "";

	public EmoticonDetail() {
	}

	public EmoticonDetail(int showEmoticon, String emoticonDataKey) {
		this.showEmoticon = showEmoticon;
		this.emoticonDataKey = emoticonDataKey;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.showEmoticon, 0);
		if (this.emoticonDataKey != null) {
			_os.write(this.emoticonDataKey, 1);
		}
	}

	public void readFrom(JceInputStream _is) {
		// An absent tag 0 keeps the existing showEmoticon, which is 0 for a newly built object.
		this.showEmoticon = _is.read(this.showEmoticon, 0, false);
		this.emoticonDataKey = _is.readString(1, false);
	}
}
