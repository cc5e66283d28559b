/*
 * Holds the single error code returned for a report request, encoded as JCE tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DMReportResponse extends JceStruct {
    public int errCode = 0;

    public DMReportResponse() {
    }

    public DMReportResponse(int errCode) {
        this.errCode = errCode;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is marked required, so decoding a stream without it fails instead of keeping the
        // default of 0.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
    }
}
