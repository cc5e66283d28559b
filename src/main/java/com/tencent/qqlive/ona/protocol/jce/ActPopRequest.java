/*
 * Request with an int scene id at JCE tag 0 and the last show time as a long at tag 1, both
 * required when decoded.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ActPopRequest extends JceStruct {
    public long lLastShowTime = 0;
    public int iSenceId = 0;

    public ActPopRequest() {
    }

    /**
     * Arguments follow tag order: the scene id first, then the time.
     */
    public ActPopRequest(int iSenceId, long lLastShowTime) {
        this.iSenceId = iSenceId;
        this.lLastShowTime = lLastShowTime;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iSenceId, 0);
        jceOutputStream.write(this.lLastShowTime, 1);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.iSenceId = jceInputStream.read(this.iSenceId, 0, true);
        this.lLastShowTime = jceInputStream.read(this.lLastShowTime, 1, true);
    }
}
