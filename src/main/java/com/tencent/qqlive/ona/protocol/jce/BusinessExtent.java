/*
 * Wraps one int launch type on JCE tag 0, which readFrom treats as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BusinessExtent extends JceStruct {
    public int launchType = 0;

    public BusinessExtent() {
    }

    public BusinessExtent(int launchType) {
        this.launchType = launchType;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.launchType, 0);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // When tag 0 is missing the current value is kept, so a fresh instance stays at 0.
        this.launchType = jceInputStream.read(this.launchType, 0, false);
    }
}
