/*
 * Holds the reply to a circle message report as a JCE struct. It carries an error code under tag 0
 * and an optional seq string under tag 1, written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleMsgReportResponse extends JceStruct {
    public int errCode = 0;
    public String seq = "";

    public CircleMsgReportResponse() {
    }

    public CircleMsgReportResponse(int ierrCode, String sseq) {
        this.errCode = ierrCode;
        this.seq = sseq;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        if (this.seq != null) {
            _os.write(this.seq, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        // errCode is read as required. Its current value serves as the default passed to the
        // stream.
        this.errCode = _is.read(this.errCode, 0, true);
        this.seq = _is.readString(1, false);
    }
}
