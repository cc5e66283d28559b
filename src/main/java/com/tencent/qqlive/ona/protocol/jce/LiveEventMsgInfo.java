/*
 * Holds an event message string at tag 0 and an int encryptType at tag 1 as a two-field JCE
 * struct.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct LiveEventMsgInfo; its fields are those its callers use, tagged in declaration order.
 */
public final class LiveEventMsgInfo extends JceStruct {
    public String eventMsg = "";
    public int encryptType = 0;

    public LiveEventMsgInfo() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null eventMsg omits tag 0. encryptType is written even when it is 0.
        if (this.eventMsg != null) {
            _os.write(this.eventMsg, 0);
        }
        _os.write(this.encryptType, 1);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.eventMsg = _is.readString(0, false);
        this.encryptType = _is.read(this.encryptType, 1, false);
    }
}
