/*
 * Request body naming a target to delete, serialized as Jce tags 0 (target id), 1 (type) and 2
 * (group id). All three are optional on read. The int type has no null state, so it is always
 * written, and when tag 1 is absent on read the field keeps its current value, 0 on a fresh
 * instance.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanDeleteRequest extends JceStruct {
    public String fanTuanId = "";
    public String targetId = "";
    public int type = 0;

    public FanTuanDeleteRequest() {
    }

    public FanTuanDeleteRequest(String targetId, int type, String fanTuanId) {
        this.targetId = targetId;
        this.type = type;
        this.fanTuanId = fanTuanId;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.targetId = jceInputStream.readString(0, false);
        this.type = jceInputStream.read(this.type, 1, false);
        this.fanTuanId = jceInputStream.readString(2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.targetId != null) {
            jceOutputStream.write(this.targetId, 0);
        }
        jceOutputStream.write(this.type, 1);
        if (this.fanTuanId != null) {
            jceOutputStream.write(this.fanTuanId, 2);
        }
    }
}
