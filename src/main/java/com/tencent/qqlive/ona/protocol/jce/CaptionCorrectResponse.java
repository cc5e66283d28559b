/*
 * Carries only an error code under tag 0, which readFrom requires and writeTo always writes.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CaptionCorrectResponse extends JceStruct {
    public int errCode;

    public CaptionCorrectResponse() {
        this.errCode = 0;
    }

    /**
     * The argument replaces the zero default set on the line before it.
     */
    public CaptionCorrectResponse(final int errCode) {
        this.errCode = 0;
        this.errCode = errCode;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
    }
}
