/*
 * Reports one fan group's follow status and a count as Jce tags 0 to 2. The id and status are
 * required on read. signCount is optional on read but, being an int, always written; it keeps its
 * current value, 0 by default, when tag 2 is missing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanFollowItem extends JceStruct {
    public String fanTuanId = "";
    public int signCount = 0;
    public int status = 0;

    public FanTuanFollowItem() {
    }

    public FanTuanFollowItem(String fanTuanId, int status, int signCount) {
        this.fanTuanId = fanTuanId;
        this.status = status;
        this.signCount = signCount;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.fanTuanId = jceInputStream.readString(0, true);
        this.status = jceInputStream.read(this.status, 1, true);
        this.signCount = jceInputStream.read(this.signCount, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.fanTuanId, 0);
        jceOutputStream.write(this.status, 1);
        jceOutputStream.write(this.signCount, 2);
    }
}
