/*
 * Carries a four-field request as a JCE struct. writeTo emits each field under its tag (0 to 3),
 * and readFrom reads the same tags back, treating all of them as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QAFeedReportRequest extends JceStruct {
    public String dataKey = "";
    public String seq = "";
    public int reportType = 0;
    public String description = "";

    public QAFeedReportRequest() {
    }

    public QAFeedReportRequest(String dataKey, String seq, int reportType, String description) {
        this.dataKey = dataKey;
        this.seq = seq;
        this.reportType = reportType;
        this.description = description;
    }

    /**
     * A null string leaves its tag out of the stream, because each string is written only when
     * non-null. The int reportType at tag 2 is always written.
     */
    public void writeTo(JceOutputStream out) {
        if (this.dataKey != null) {
            out.write(this.dataKey, 0);
        }
        if (this.seq != null) {
            out.write(this.seq, 1);
        }
        out.write(this.reportType, 2);
        if (this.description != null) {
            out.write(this.description, 3);
        }
    }

    public void readFrom(JceInputStream _jis) {
        this.dataKey = _jis.readString(0, false);
        this.seq = _jis.readString(1, false);
        // The current reportType is passed as the fallback, so an absent tag 2 leaves the existing
        // value, which is 0 on a new instance.
        this.reportType = _jis.read(this.reportType, 2, false);
        this.description = _jis.readString(3, false);
    }
}
