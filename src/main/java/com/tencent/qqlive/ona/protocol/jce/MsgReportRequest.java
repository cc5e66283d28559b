/*
 * Request to report the feed named by feedId, encoded at tags 0 to 4. It adds an integer
 * reportType, a free-text description and optional seq and dataKey strings.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MsgReportRequest extends JceStruct {
    public String feedId = "";
    public int reportType = 0;
    public String description = "";
    public String seq = "";
    public String dataKey = "";

    public MsgReportRequest() {
    }

    public MsgReportRequest(String feedId, int reportType, String description, String seq, String dataKey) {
        this.feedId = feedId;
        this.reportType = reportType;
        this.description = description;
        this.seq = seq;
        this.dataKey = dataKey;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(feedId, 0);
        // reportType is always written, yet readFrom treats tag 1 as optional and keeps the
        // current value if it is missing, so a fresh instance decoding input without it ends with
        // 0.
        jceOutputStream.write(reportType, 1);
        if (null != description) {
            jceOutputStream.write(description, 2);
        }
        if (null != seq) {
            jceOutputStream.write(seq, 3);
        }
        if (null != dataKey) {
            jceOutputStream.write(dataKey, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        feedId = jceInputStream.readString(0, true);
        reportType = jceInputStream.read(reportType, 1, false);
        description = jceInputStream.readString(2, false);
        seq = jceInputStream.readString(3, false);
        dataKey = jceInputStream.readString(4, false);
    }
}
