/*
 * Wraps a single speed-data string that travels as optional JCE tag 0: writeTo omits it when null,
 * and readFrom accepts a stream without it. NetSpeedDetectResponse nests this struct under its own
 * tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class NetDetectInfo extends JceStruct {
    public String speedData;

    public NetDetectInfo() {
        this.speedData = "";
    }

    public NetDetectInfo(final String speedData) {
        this.speedData = "";
        this.speedData = speedData;
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        if (this.speedData != null) {
            jceOutputStream.write(this.speedData, 0);
        }
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.speedData = jceInputStream.readString(0, false);
    }
}
