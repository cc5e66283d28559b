/*
 * Request carrying one data key as JCE tag 0, which is required. readFrom fails when the tag is
 * missing, and writeTo writes it with no null check, so dataKey must hold a string, even if only
 * the empty default.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class NetSpeedDetectRequest extends JceStruct {
    public String dataKey;

    public NetSpeedDetectRequest() {
        this.dataKey = "";
    }

    public NetSpeedDetectRequest(final String dataKey) {
        this.dataKey = "";
        this.dataKey = dataKey;
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataKey, 0);
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
    }
}
