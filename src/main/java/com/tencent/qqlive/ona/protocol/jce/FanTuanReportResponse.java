/*
 * Response holding only an error code at JCE tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanReportResponse extends JceStruct {
    public int errCode = 0;

    public FanTuanReportResponse() {
    }

    public FanTuanReportResponse(int errCode) {
        this.errCode = errCode;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is read with the required flag set, unlike the optional fields in the request
        // types.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
    }
}
