/*
 * Response to a tips query holding an error code, two display strings and a nested Action at JCE
 * tags 0 to 3. Only the error code is required on read. The strings and the action are written
 * only when non-null and may be absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipTipsInfoViewResponse extends JceStruct {
	public int errCode;
	public String content;
	public String background;
	public Action action;

	public VipTipsInfoViewResponse() {
		this.errCode = 0;
		this.content = "";
		this.background = "";
		this.action = null;
	}

	public VipTipsInfoViewResponse(int errCode, String content, String background, Action action) {
		this.errCode = errCode;
		this.content = content;
		this.background = background;
		this.action = action;
	}

	@Override
	public void writeTo(JceOutputStream stream) {
		stream.write(this.errCode, 0);
		if (this.content != null) {
			stream.write(this.content, 1);
		}

		if (this.background != null) {
			stream.write(this.background, 2);
		}

		if (this.action != null) {
			stream.write(this.action, 3);
		}

	}

	@Override
	public void readFrom(JceInputStream stream) {
		// Tag 0 is read with the required flag set, so input without an error code makes decoding
		// fail instead of defaulting.
		this.errCode = stream.read(this.errCode, 0, true);
		this.content = stream.readString(1, false);
		this.background = stream.readString(2, false);
		this.action = (Action)stream.read(cache_action, 3, false);
	}

	static Action cache_action = new Action();
}
