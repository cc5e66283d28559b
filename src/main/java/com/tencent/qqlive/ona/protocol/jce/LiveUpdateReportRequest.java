/*
 * Report request carrying an id, a type string and two status integers, serialized as JCE tags 0
 * to 3. Both strings are always written and required on read; the integers are always written but
 * optional on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveUpdateReportRequest extends JceStruct {
    public String pid;
    public String type;
    public int liveStatus;
    public int opStatus;

    public LiveUpdateReportRequest() {
        this.pid = "";
        this.type = "";
        this.liveStatus = 0;
        this.opStatus = 0;
    }

    public LiveUpdateReportRequest(String pid, String type, int liveStatus, int opStatus) {
        this.pid = pid;
        this.type = type;
        this.liveStatus = liveStatus;
        this.opStatus = opStatus;
    }

    public void writeTo(JceOutputStream _os) {
        // No null checks here, so pid and type must be non-null before serializing.
        _os.write(this.pid, 0);
        _os.write(this.type, 1);
        _os.write(this.liveStatus, 2);
        _os.write(this.opStatus, 3);
    }

    public void readFrom(JceInputStream _is) {
        this.pid = _is.readString(0, true);
        this.type = _is.readString(1, true);
        // Missing status tags keep their current values, which are 0 on a new request.
        this.liveStatus = _is.read(this.liveStatus, 2, false);
        this.opStatus = _is.read(this.opStatus, 3, false);
    }
}
