/*
 * Holds a sessions request with a single int flag on JCE tag 0, which is required when decoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetUserSessionsRequest extends JceStruct {
    public int isOnlyMine = 0;

    public GetUserSessionsRequest() {
    }

    public GetUserSessionsRequest(int isOnlyMine) {
        this.isOnlyMine = isOnlyMine;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.isOnlyMine, 0);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The required flag means a stream that lacks tag 0 is treated as an error rather than
        // leaving isOnlyMine at 0.
        this.isOnlyMine = jceInputStream.read(this.isOnlyMine, 0, true);
    }
}
