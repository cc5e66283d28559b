/*
 * Reply to a report request: an error code under tag 0 and an id string under tag 1, both written
 * unconditionally and both required when read back by readFrom.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveReportReasonResponse extends JceStruct {
    public int errCode;
    public String strPid;

    public LiveReportReasonResponse() {
        this.errCode = 0;
        this.strPid = "";
    }

    public LiveReportReasonResponse(int errCode, String strPid) {
        this.errCode = 0;
        this.strPid = "";
        this.errCode = errCode;
        this.strPid = strPid;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // Emitted with no null check, since readFrom requires tag 1 to be present.
        jceOutputStream.write(this.strPid, 1);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.strPid = jceInputStream.readString(1, true);
    }
}
