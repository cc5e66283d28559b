/*
 * Single-field request that sends a version int at tag 0, which readFrom requires.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckNewPresentRightRequest extends JceStruct {
    public int version;

    public CheckNewPresentRightRequest() {
        this.version = 0;
    }

    /**
     * The first assignment is replaced straight away, so the value passed in is what writeTo
     * sends.
     */
    public CheckNewPresentRightRequest(int version) {
        this.version = 0;
        this.version = version;
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.version, 0);
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.version = jceInputStream.read(this.version, 0, true);
    }
}
