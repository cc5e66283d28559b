/*
 * Request holding one jump data key string under JCE tag 0. It is written without a null check and
 * required when read back, so it must be set before encoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SpecialEventRequest extends JceStruct {
    public String jumpDataKey = "";

    public SpecialEventRequest(String jumpDataKey) {
        this.jumpDataKey = jumpDataKey;
    }

    public SpecialEventRequest() {}

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.jumpDataKey, 0);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.jumpDataKey = jceInputStream.readString(0, true);
    }
}
