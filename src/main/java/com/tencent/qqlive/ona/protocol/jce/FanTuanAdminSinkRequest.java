/*
 * Admin request carrying one feedId, always written under JCE tag 0 and required on read, so a
 * stream without it fails to decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanAdminSinkRequest extends JceStruct {
    public String feedId = "";

    public FanTuanAdminSinkRequest() {
    }

    public FanTuanAdminSinkRequest(String feedId) {
        this.feedId = feedId;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.feedId, 0);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.feedId = jceInputStream.readString(0, true);
    }
}
