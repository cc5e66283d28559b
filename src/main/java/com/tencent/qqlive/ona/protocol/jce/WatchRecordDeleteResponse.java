/*
 * Returns only an error code for a delete request, encoded as a required int under tag 0, so a
 * reply without it fails to decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WatchRecordDeleteResponse extends JceStruct{

	public int errCode = 0;


	public WatchRecordDeleteResponse() {
	}

	public WatchRecordDeleteResponse(int errCode) {
		this.errCode = errCode;
	}

	public void writeTo(JceOutputStream jos)
	{
		jos.write(errCode, 0);
	}

	public void readFrom(JceInputStream jis)
	{
		errCode = jis.read(errCode, 0, true);
	}
}
