/*
 * Request struct with a device info string and a carrier int, serialized as Jce tags 0 and 1. On
 * read, deviceInfo is required and carrier is optional, keeping its current value when the tag is
 * absent. writeTo emits both tags every time. Only the constructors and the two stream methods are
 * defined here.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetUnicomPseudoCodeRequest extends JceStruct {
    public int carrier;
    public String deviceInfo;

    public GetUnicomPseudoCodeRequest() {
        this.deviceInfo = "";
        this.carrier = 0;
    }

    public GetUnicomPseudoCodeRequest(final String deviceInfo, final int carrier) {
        this.deviceInfo = "";
        this.carrier = 0;
        this.deviceInfo = deviceInfo;
        this.carrier = carrier;
    }

    public void readFrom(final JceInputStream jceInputStream) {
        this.deviceInfo = jceInputStream.readString(0, true);
        this.carrier = jceInputStream.read(this.carrier, 1, false);
    }

    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.deviceInfo, 0);
        jceOutputStream.write(this.carrier, 1);
    }
}
