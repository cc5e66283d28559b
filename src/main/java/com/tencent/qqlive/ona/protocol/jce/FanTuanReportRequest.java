/*
 * Request reporting a target, with targetId, targetType, reportType and reportDesc at tags 0 to 3,
 * in constructor order. All four tags are optional on read, and the two strings are left out of
 * the output when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanReportRequest extends JceStruct {
    public String reportDesc = "";
    public int reportType = 0;
    public String targetId = "";
    public int targetType = 0;

    public FanTuanReportRequest() {
    }

    public FanTuanReportRequest(String targetId, int targetType, int reportType, String reportDesc) {
        this.targetId = targetId;
        this.targetType = targetType;
        this.reportType = reportType;
        this.reportDesc = reportDesc;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.targetId != null) {
            jceOutputStream.write(this.targetId, 0);
        }
        jceOutputStream.write(this.targetType, 1);
        jceOutputStream.write(this.reportType, 2);
        if (this.reportDesc != null) {
            jceOutputStream.write(this.reportDesc, 3);
        }
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        this.targetId = jceInputStream.readString(0, false);
        // Absent int tags keep the value passed in, so a fresh object reads them as 0.
        this.targetType = jceInputStream.read(this.targetType, 1, false);
        this.reportType = jceInputStream.read(this.reportType, 2, false);
        this.reportDesc = jceInputStream.readString(3, false);
    }
}
