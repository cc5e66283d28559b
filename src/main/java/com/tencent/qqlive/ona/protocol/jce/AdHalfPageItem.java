/*
 * Holds two ints, a close delay and a display type, as JCE tags 0 and 1. Both are always written,
 * and each read keeps the field's current value when its tag is absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdHalfPageItem extends JceStruct {
    public int delayCloseTime = 0;
    public int displayType = 0;

    public AdHalfPageItem() {
    }

    public AdHalfPageItem(int delayCloseTime, int displayType) {
        this.delayCloseTime = delayCloseTime;
        this.displayType = displayType;
    }

    public final void readFrom(JceInputStream stream) {
        this.delayCloseTime = stream.read(this.delayCloseTime, 0, false);
        this.displayType = stream.read(this.displayType, 1, false);
    }

    public final void writeTo(JceOutputStream stream) {
        stream.write(this.delayCloseTime, 0);
        stream.write(this.displayType, 1);
    }
}
