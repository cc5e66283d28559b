/*
 * Holds a begin time and an end time as two longs and serializes them under JCE tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdTimeRange extends JceStruct {
    public long timeBegin = 0;
    public long timeEnd = 0;

    public AdTimeRange() {
    }

    public AdTimeRange(long timeBegin, long timeEnd) {
        this.timeBegin = timeBegin;
        this.timeEnd = timeEnd;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Each read passes the field's current value as its default, which is 0 on a fresh
        // instance, and marks the tag as optional.
        this.timeBegin = jceInputStream.read(this.timeBegin, 0, false);
        this.timeEnd = jceInputStream.read(this.timeEnd, 1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Both longs are written unconditionally because primitives cannot be null.
        jceOutputStream.write(this.timeBegin, 0);
        jceOutputStream.write(this.timeEnd, 1);
    }
}
