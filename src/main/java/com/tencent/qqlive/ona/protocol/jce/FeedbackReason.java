/*
 * Describes one feedback reason, the element type of FeedbackBoard's list: a data key, the reason
 * text, a report key and parameter, and a feedback type, as JCE tags 0 to 4. The first two tags
 * are required, so reasonDataKey and reason are always written. The last three are written only
 * when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FeedbackReason extends JceStruct {
    public String feedbackType = "";
    public String reason = "";
    public String reasonDataKey = "";
    public String reportKey = "";
    public String reportParam = "";

    public FeedbackReason() {
    }

    /**
     * Parameters follow tag order 0 to 4, whereas the fields are declared alphabetically.
     */
    public FeedbackReason(String reasonDataKey, String reason, String reportKey, String reportParam, String feedbackType) {
        this.reasonDataKey = reasonDataKey;
        this.reason = reason;
        this.reportKey = reportKey;
        this.reportParam = reportParam;
        this.feedbackType = feedbackType;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.reasonDataKey, 0);
        jceOutputStream.write(this.reason, 1);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 2);
        }
        if (this.reportParam != null) {
            jceOutputStream.write(this.reportParam, 3);
        }
        if (this.feedbackType != null) {
            jceOutputStream.write(this.feedbackType, 4);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Tags 0 and 1 are read with the required flag, matching their unconditional writes in
        // writeTo.
        this.reasonDataKey = jceInputStream.readString(0, true);
        this.reason = jceInputStream.readString(1, true);
        this.reportKey = jceInputStream.readString(2, false);
        this.reportParam = jceInputStream.readString(3, false);
        this.feedbackType = jceInputStream.readString(4, false);
    }
}
