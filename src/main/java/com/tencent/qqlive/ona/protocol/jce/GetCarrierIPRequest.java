/*
 * Carries a single int under JCE tag 0. It is always written and read as optional, with the
 * current value kept as the fallback.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetCarrierIPRequest extends JceStruct {
    public int unused = 0;
    public GetCarrierIPRequest() {
    }
    public GetCarrierIPRequest(int unused) {
        this.unused = unused;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.unused, 0);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.unused = jceInputStream.read(this.unused, 0, false);
    }
}
