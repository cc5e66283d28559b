/*
 * Holds a business type string and an opaque byte array, serialized with JCE under tags 0 and 1.
 * Both fields are written without null checks, and readFrom requires both.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BusinessData extends JceStruct {
    /**
     * A one-element array that serves as the type template, so the read on tag 1 decodes a byte
     * array. The static block sets its single byte to zero.
     */
    static byte[] cache_data = new byte[1];
    public String businessType = "";
    public byte[] data = null;

    static {
        cache_data[0] = 0;
    }

    public BusinessData() {
    }

    public BusinessData(String businessType, byte[] data) {
        this.businessType = businessType;
        this.data = data;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.businessType, 0);
        jceOutputStream.write(this.data, 1);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.businessType = jceInputStream.readString(0, true);
        this.data = jceInputStream.read(cache_data, 1, true);
    }
}
