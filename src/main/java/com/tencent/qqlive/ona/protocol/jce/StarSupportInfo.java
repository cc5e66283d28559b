/*
 * Holds a data key with start and end times and serializes them as JCE tags 0, 1 and 2, all three
 * written unconditionally. Only the key is required on read. The two longs fall back to their
 * current values when their tags are absent, which is 0 for a new instance.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StarSupportInfo extends JceStruct {
    public String dataKey;
    public long endTime = 0;
    public long startTime = 0;

    public StarSupportInfo() {
        this.dataKey = "";
    }

    public StarSupportInfo(String dataKey, long startTime, long endTime) {
        this.dataKey = "";
        this.dataKey = dataKey;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataKey, 0);
        jceOutputStream.write(this.startTime, 1);
        jceOutputStream.write(this.endTime, 2);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
        this.startTime = jceInputStream.read(this.startTime, 1, false);
        this.endTime = jceInputStream.read(this.endTime, 2, false);
    }
}
