/*
 * Wraps a single int error code as a JCE struct, written and read at tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QAFeedReportResponse extends JceStruct {
    public int errCode = 0;

    public QAFeedReportResponse(int errCode) {
        this.errCode = errCode;
    }

    public QAFeedReportResponse() {
    }

    public void writeTo(JceOutputStream out) {
        out.write(this.errCode, 0);
    }

    public void readFrom(JceInputStream _jis) {
        // Tag 0 is marked required, so a stream without it fails to decode rather than leaving
        // errCode at 0.
        this.errCode = _jis.read(this.errCode, 0, true);
    }
}
