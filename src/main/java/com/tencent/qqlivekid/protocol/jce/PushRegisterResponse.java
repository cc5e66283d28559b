/*
 * Wraps a single integer status at tag 0, which writeTo always writes and readFrom reads as
 * required, using the current value as its default.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PushRegisterResponse extends JceStruct {
    public int status = 0;

    public PushRegisterResponse() {
    }

    public PushRegisterResponse(int status) {
        this.status = status;
    }

    public void readFrom(JceInputStream stream) {
        this.status = stream.read(this.status, 0, true);
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(this.status, 0);
    }
}
