/*
 * Returns an error code and a sign string under JCE tags 0 and 1. Only the error code is required
 * on read. The string is skipped on write when null and read without a fallback value.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetCarrierSignResponse extends JceStruct {
    public int errCode = 0;
    public String sign = "";
    public GetCarrierSignResponse() {
    }
    public GetCarrierSignResponse(int errCode, String sign) {
        this.errCode = errCode;
        this.sign = sign;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.sign != null) {
            jceOutputStream.write(this.sign, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.sign = jceInputStream.readString(1, false);
    }
}
