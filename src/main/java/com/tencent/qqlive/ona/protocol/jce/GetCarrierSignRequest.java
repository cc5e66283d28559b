/*
 * Sends a carrier number and an origin string under JCE tags 0 and 1. Both tags are optional on
 * read, and the string is written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetCarrierSignRequest extends JceStruct {
    public int carrier = -1;
    public String originStr = "";
    public GetCarrierSignRequest() {
    }
    public GetCarrierSignRequest(int carrier, String originStr) {
        this.carrier = carrier;
        this.originStr = originStr;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.carrier, 0);
        if (this.originStr != null) {
            jceOutputStream.write(this.originStr, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // carrier falls back to its current value, which is -1 on a new instance. originStr comes
        // from readString, which has no fallback argument.
        this.carrier = jceInputStream.read(this.carrier, 0, false);
        this.originStr = jceInputStream.readString(1, false);
    }
}
