/*
 * Like request pairing an int request type with a data key; both are written unconditionally and
 * both are required on read, under JCE tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CommonLikeRequest extends JceStruct {
    public String dataKey = "";
    public int requestType = 0;

    public CommonLikeRequest(int requestType, String dataKey) {
        this.requestType = requestType;
        this.dataKey = dataKey;
    }

    public CommonLikeRequest() {
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.requestType, 0);
        // dataKey has no null guard, so it must be non-null when writeTo runs.
        jceOutputStream.write(this.dataKey, 1);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.requestType = jceInputStream.read(this.requestType, 0, true);
        this.dataKey = jceInputStream.readString(1, true);
    }
}
