/*
 * Wraps a single actorId string as JCE tag 0, which writeTo always writes and readFrom requires.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StarHomeRequest extends JceStruct {
    public String actorId;

    public StarHomeRequest() {
        this.actorId = "";
    }

    public StarHomeRequest(String actorId) {
        this.actorId = "";
        this.actorId = actorId;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.actorId, 0);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Input without tag 0 fails to decode instead of keeping the empty default.
        this.actorId = jceInputStream.readString(0, true);
    }
}
