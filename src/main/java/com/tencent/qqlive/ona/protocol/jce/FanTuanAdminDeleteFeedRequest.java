/*
 * Admin request naming a targetId plus an int type. Both are encoded as JCE, and both tag 0 and
 * tag 1 are required on read, so a stream missing either fails to decode. writeTo always sends
 * both tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanAdminDeleteFeedRequest extends JceStruct {
    public String targetId = "";
    public int type = 0;

    public FanTuanAdminDeleteFeedRequest() {
    }

    public FanTuanAdminDeleteFeedRequest(String targetId, int type) {
        this.targetId = targetId;
        this.type = type;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.targetId, 0);
        jceOutputStream.write(this.type, 1);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.targetId = jceInputStream.readString(0, true);
        this.type = jceInputStream.read(this.type, 1, true);
    }
}
