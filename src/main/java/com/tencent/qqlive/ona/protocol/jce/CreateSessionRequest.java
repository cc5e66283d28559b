/*
 * Carries a session-creation request made of an integer type, a bound id string and an optional
 * name, as JCE tags 0 to 2. readFrom requires tags 0 and 1, and writeTo writes boundId without a
 * null check, so boundId must be non-null before serializing. Only sessionName is skipped when
 * null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CreateSessionRequest extends JceStruct {
    public String boundId;
    public int sessionType;
    public String sessionName;

    public CreateSessionRequest() {
        this.sessionType = 0;
        this.boundId = "";
        this.sessionName = "";
    }

    /**
     * Arguments are in tag order 0 to 2 and replace the defaults even when null.
     */
    public CreateSessionRequest(int sessionType, String boundId, String sessionName) {
        this.sessionType = 0;
        this.boundId = "";
        this.sessionName = "";
        this.sessionType = sessionType;
        this.boundId = boundId;
        this.sessionName = sessionName;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.sessionType, 0);
        jceOutputStream.write(this.boundId, 1);
        if (this.sessionName != null) {
            jceOutputStream.write(this.sessionName, 2);
        }
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // Tags 0 and 1 are read as required; only tag 2 may be missing.
        this.sessionType = jceInputStream.read(this.sessionType, 0, true);
        this.boundId = jceInputStream.readString(1, true);
        this.sessionName = jceInputStream.readString(2, false);
    }
}
