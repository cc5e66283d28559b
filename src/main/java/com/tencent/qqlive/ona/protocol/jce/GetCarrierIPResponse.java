/*
 * Returns an error code, a carrier number and an IP string under JCE tags 0 to 2. Only the error
 * code is required on read. The string is written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetCarrierIPResponse extends JceStruct {
    public int errCode = 0;
    /**
     * Defaults to -1, and readFrom keeps that when tag 1 is absent on a fresh instance, so an
     * absent tag stays distinguishable from an explicitly sent 0.
     */
    public int carrier = -1;
    public String ip = "";
    public GetCarrierIPResponse() {
    }
    public GetCarrierIPResponse(int errCode, int carrier, String ip) {
        this.errCode = errCode;
        this.carrier = carrier;
        this.ip = ip;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.carrier, 1);
        if (this.ip != null) {
            jceOutputStream.write(this.ip, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.carrier = jceInputStream.read(this.carrier, 1, false);
        // No fallback is passed to readString, so the "" initializer is not what an absent tag 2
        // yields.
        this.ip = jceInputStream.readString(2, false);
    }
}
