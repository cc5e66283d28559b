/*
 * Admin query request holding only fanTuanId, which writeTo always sends under JCE tag 0 and
 * readFrom reads as required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanAdminQueryRequest extends JceStruct {
    public String fanTuanId = "";

    public FanTuanAdminQueryRequest() {
    }

    public FanTuanAdminQueryRequest(String fanTuanId) {
        this.fanTuanId = fanTuanId;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.fanTuanId, 0);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.fanTuanId = jceInputStream.readString(0, true);
    }
}
