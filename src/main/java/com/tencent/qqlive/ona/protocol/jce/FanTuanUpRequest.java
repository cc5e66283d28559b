/*
 * Request with five tagged fields: targetId and targetType at tags 0 and 1, operateFlag at 2,
 * fanTuanId at 3 and a nested FanTuanExtInfo at 4. writeTo skips the string and struct fields when
 * null. readFrom treats every tag as optional, so a payload that carries only some tags still
 * decodes.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanUpRequest extends JceStruct {
    /**
     * Shared empty FanTuanExtInfo that readFrom passes as the type template for tag 4.
     */
    static FanTuanExtInfo cache_stExtInfo;
    public String fanTuanId = "";
    public int operateFlag = 0;
    public FanTuanExtInfo stExtInfo = null;
    public String targetId = "";
    public int targetType = 0;

    static {
        cache_stExtInfo = new FanTuanExtInfo();
    }

    public FanTuanUpRequest() {
    }

    public FanTuanUpRequest(String targetId, int targetType, int operateFlag, String fanTuanId, FanTuanExtInfo stExtInfo) {
        this.targetId = targetId;
        this.targetType = targetType;
        this.operateFlag = operateFlag;
        this.fanTuanId = fanTuanId;
        this.stExtInfo = stExtInfo;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.targetId != null) {
            jceOutputStream.write(this.targetId, 0);
        }
        jceOutputStream.write(this.targetType, 1);
        jceOutputStream.write(this.operateFlag, 2);
        if (this.fanTuanId != null) {
            jceOutputStream.write(this.fanTuanId, 3);
        }
        if (this.stExtInfo != null) {
            jceOutputStream.write(this.stExtInfo, 4);
        }
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        this.targetId = jceInputStream.readString(0, false);
        // When int tags 1 and 2 are absent, they fall back to the current field values, which are
        // 0 on a new instance.
        this.targetType = jceInputStream.read(this.targetType, 1, false);
        this.operateFlag = jceInputStream.read(this.operateFlag, 2, false);
        this.fanTuanId = jceInputStream.readString(3, false);
        this.stExtInfo = (FanTuanExtInfo) jceInputStream.read(cache_stExtInfo, 4, false);
    }
}
