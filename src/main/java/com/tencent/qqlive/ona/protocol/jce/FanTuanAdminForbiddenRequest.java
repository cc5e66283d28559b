/*
 * Admin request pairing a fanTuanId and a userId with an int time, encoded as JCE tags 0 to 2.
 * Both ids are required on read. time is optional, so a missing tag 2 leaves the field at its
 * current value, which is 0 on a new object.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanAdminForbiddenRequest extends JceStruct {
    public String fanTuanId = "";
    public String userId = "";
    public int time = 0;

    public FanTuanAdminForbiddenRequest() {
    }

    public FanTuanAdminForbiddenRequest(String fanTuanId, String userId, int time) {
        this.fanTuanId = fanTuanId;
        this.userId = userId;
        this.time = time;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.fanTuanId, 0);
        jceOutputStream.write(this.userId, 1);
        jceOutputStream.write(this.time, 2);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.fanTuanId = jceInputStream.readString(0, true);
        this.userId = jceInputStream.readString(1, true);
        this.time = jceInputStream.read(this.time, 2, false);
    }
}
