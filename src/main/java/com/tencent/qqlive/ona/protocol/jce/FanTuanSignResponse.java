/*
 * Response with one errCode at JCE tag 0, written unconditionally and read back as a required
 * field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanSignResponse extends JceStruct {
    public int errCode = 0;

    public FanTuanSignResponse() {
    }

    public FanTuanSignResponse(int errCode) {
        this.errCode = errCode;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // Reading tag 0 as required expects a peer that always sends it, as writeTo here does.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
    }
}
