/*
 * Sends a carrier number plus userPseudoCode and imsi strings under JCE tags 0 to 2. The int is
 * always written; the strings are written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetCarrierUserOrderRequest extends JceStruct {
    public int carrier = 0;
    public String userPseudoCode = "";
    public String imsi = "";
    public GetCarrierUserOrderRequest() {
    }
    public GetCarrierUserOrderRequest(int carrier, String userPseudoCode, String imsi) {
        this.carrier = carrier;
        this.userPseudoCode = userPseudoCode;
        this.imsi = imsi;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.carrier, 0);
        if (this.userPseudoCode != null) {
            jceOutputStream.write(this.userPseudoCode, 1);
        }
        if (this.imsi != null) {
            jceOutputStream.write(this.imsi, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Only tag 0 is required, so the carrier's 0 initializer never stands in for a missing
        // value on decode. The two strings are optional and read without a fallback.
        this.carrier = jceInputStream.read(this.carrier, 0, true);
        this.userPseudoCode = jceInputStream.readString(1, false);
        this.imsi = jceInputStream.readString(2, false);
    }
}
