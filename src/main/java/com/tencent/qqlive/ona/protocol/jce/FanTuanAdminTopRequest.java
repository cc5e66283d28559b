/*
 * Admin request with a feedId under required JCE tag 0 and an int type under tag 1. writeTo always
 * sends tag 1, but readFrom treats it as optional and falls back to the field's current value.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanAdminTopRequest extends JceStruct {
    public String feedId = "";
    public int type = 0;

    public FanTuanAdminTopRequest() {
    }

    public FanTuanAdminTopRequest(String feedId, int type) {
        this.feedId = feedId;
        this.type = type;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.feedId, 0);
        jceOutputStream.write(this.type, 1);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.feedId = jceInputStream.readString(0, true);
        this.type = jceInputStream.read(this.type, 1, false);
    }
}
