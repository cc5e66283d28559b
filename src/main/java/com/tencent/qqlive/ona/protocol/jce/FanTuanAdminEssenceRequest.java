/*
 * Admin request carrying a feedId and an int type under JCE tags 0 and 1. Unlike the other admin
 * requests here, both tags are optional on read, and a null feedId is left out of the stream
 * rather than written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanAdminEssenceRequest extends JceStruct {
    public String feedId = "";
    public int type = 0;

    public FanTuanAdminEssenceRequest() {
    }

    public FanTuanAdminEssenceRequest(String feedId, int type) {
        this.feedId = feedId;
        this.type = type;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.feedId != null) {
            jceOutputStream.write(this.feedId, 0);
        }
        jceOutputStream.write(this.type, 1);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.feedId = jceInputStream.readString(0, false);
        this.type = jceInputStream.read(this.type, 1, false);
    }
}
