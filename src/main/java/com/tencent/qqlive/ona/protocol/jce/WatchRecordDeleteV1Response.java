/*
 * Returns an error code and a dataVersion after a V1 delete, under tags 0 and 1. Both tags are
 * required on read, so a reply lacking either one fails to decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WatchRecordDeleteV1Response extends JceStruct{

	public int errCode = 0;
	public long dataVersion = 0;


	public WatchRecordDeleteV1Response() {
	}

	public WatchRecordDeleteV1Response(int errCode, long dataVersion) {
		this.errCode = errCode;
		this.dataVersion = dataVersion;
	}

	public void writeTo(JceOutputStream jos)
	{
		jos.write(errCode, 0);
		jos.write(dataVersion, 1);
	}

	public void readFrom(JceInputStream jis)
	{
		errCode = jis.read(errCode, 0, true);
		dataVersion = jis.read(dataVersion, 1, true);
	}
}
