/*
 * Carries a report about a comment as a JCE struct: five fields are encoded under tags 0 to 4 by
 * writeTo and decoded from the same tags by readFrom, so the tag numbers in both methods must stay
 * paired.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DMReportRequest extends JceStruct {
    public String description;
    public long ddwCommentId = 0;
    public long ddwTargetId = 0;
    public String seq = "";
    public int type = 0;

    public DMReportRequest() {
        this.description = "";
    }

    /**
     * The arguments replace the empty-string defaults, so a null description or seq stays null and
     * is then left out by writeTo.
     */
    public DMReportRequest(long ddwCommentId, long ddwTargetId, String description, String seq, int type) {
        this.description = "";
        this.ddwCommentId = ddwCommentId;
        this.ddwTargetId = ddwTargetId;
        this.description = description;
        this.seq = seq;
        this.type = type;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // All five tags are optional on read; for the numeric ones the current field value is
        // passed as the fallback kept when the tag is absent.
        this.ddwCommentId = jceInputStream.read(this.ddwCommentId, 0, false);
        this.ddwTargetId = jceInputStream.read(this.ddwTargetId, 1, false);
        this.description = jceInputStream.readString(2, false);
        this.seq = jceInputStream.readString(3, false);
        this.type = jceInputStream.read(this.type, 4, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.ddwCommentId, 0);
        jceOutputStream.write(this.ddwTargetId, 1);
        if (this.description != null) {
            jceOutputStream.write(this.description, 2);
        }
        if (this.seq != null) {
            jceOutputStream.write(this.seq, 3);
        }
        jceOutputStream.write(this.type, 4);
    }
}
