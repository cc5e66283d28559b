/*
 * Request body that names the content for a tips query by five identifier strings, encoded as JCE
 * fields 0 to 4 in declaration order. writeTo drops any null identifier and readFrom requires
 * none, so the receiver sees an absent tag for each null field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipTipsInfoViewRequest extends JceStruct {
	public String lid;
	public String cid;
	public String vid;
	public String pid;
	public String streamid;

	public VipTipsInfoViewRequest() {
		this.lid = "";
		this.cid = "";
		this.vid = "";
		this.pid = "";
		this.streamid = "";
	}

	public VipTipsInfoViewRequest(String lid, String cid, String vid, String pid, String streamid) {
		this.lid = lid;
		this.cid = cid;
		this.vid = vid;
		this.pid = pid;
		this.streamid = streamid;
	}

	@Override
	public void writeTo(JceOutputStream stream) {
		if (this.lid != null) {
			stream.write(this.lid, 0);
		}

		if (this.cid != null) {
			stream.write(this.cid, 1);
		}

		if (this.vid != null) {
			stream.write(this.vid, 2);
		}

		if (this.pid != null) {
			stream.write(this.pid, 3);
		}

		if (this.streamid != null) {
			stream.write(this.streamid, 4);
		}

	}

	@Override
	public void readFrom(JceInputStream stream) {
		// Tags must stay in step with writeTo; renumbering one would read another field's value.
		this.lid = stream.readString(0, false);
		this.cid = stream.readString(1, false);
		this.vid = stream.readString(2, false);
		this.pid = stream.readString(3, false);
		this.streamid = stream.readString(4, false);
	}
}
