/*
 * Request for an admin operation on one doki id. Both tags are required on read and written
 * without null checks, so dokiId must be non-null before writeTo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiAdminOperateRequest extends JceStruct
{
	public String dokiId = "";
	public int optType = 0;

	public DokiAdminOperateRequest() {
	}

	public DokiAdminOperateRequest(String dokiId, int optType) {
		this.dokiId = dokiId;
		this.optType = optType;
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		
		this.dokiId = jceInputStream.readString(0, true);
		this.optType = jceInputStream.read(this.optType, 1, true);
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {

		// Required fields are written unconditionally.
		jceOutputStream.write(this.dokiId, 0);
		jceOutputStream.write(this.optType, 1);
	}
}
