/*
 * Identifies a session by an id plus a type, a bound id and a status, encoded as JCE tags 0 to 3.
 * Only sessionId is required on read. The two integers are always written but optional on read,
 * and boundId is written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SessionInfo extends JceStruct {
    public String boundId = "";
    public String sessionId = "";
    public int sessionStatus = 0;
    public int sessionType = 0;

    public SessionInfo(String sessionId, int sessionType, String boundId, int sessionStatus) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.boundId = boundId;
        this.sessionStatus = sessionStatus;
    }

    public SessionInfo() {
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // sessionId is written with no null check because readFrom treats tag 0 as mandatory.
        jceOutputStream.write(this.sessionId, 0);
        jceOutputStream.write(this.sessionType, 1);
        if (this.boundId != null) {
            jceOutputStream.write(this.boundId, 2);
        }
        jceOutputStream.write(this.sessionStatus, 3);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.sessionId = jceInputStream.readString(0, true);
        // A missing integer tag keeps the value already held in the field, which is 0 on a fresh
        // instance.
        this.sessionType = jceInputStream.read(this.sessionType, 1, false);
        this.boundId = jceInputStream.readString(2, false);
        this.sessionStatus = jceInputStream.read(this.sessionStatus, 3, false);
    }
}
