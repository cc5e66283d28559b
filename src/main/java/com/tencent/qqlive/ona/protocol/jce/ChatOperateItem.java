/*
 * Encodes an operation type and its int value as JCE tags 0 and 1. Both are always written and
 * both are required on read, so the pair round-trips only as a whole.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChatOperateItem extends JceStruct {
    public int operateType = 0;
    public int optValue = 0;
    public ChatOperateItem() {
    }

    public ChatOperateItem(int operateType, int optValue) {
        this.operateType = operateType;
        this.optValue = optValue;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.operateType, 0);
        jceOutputStream.write(this.optValue, 1);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.operateType = jceInputStream.read(this.operateType, 0, true);
        this.optValue = jceInputStream.read(this.optValue, 1, true);
    }
}
