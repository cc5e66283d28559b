/*
 * Request with a single optional fanTuanId string at JCE tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanSignRequest extends JceStruct {
    public String fanTuanId = "";

    public FanTuanSignRequest() {
    }

    public FanTuanSignRequest(String fanTuanId) {
        this.fanTuanId = fanTuanId;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        // A null fanTuanId writes nothing and leaves tag 0 absent. readFrom accepts this because
        // it reads the tag as optional.
        if (this.fanTuanId != null) {
            jceOutputStream.write(this.fanTuanId, 0);
        }
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        this.fanTuanId = jceInputStream.readString(0, false);
    }
}
