/*
 * Holds three int limits, for minimum record time, maximum record time and maximum local video
 * size, under required JCE tags 0 to 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CaptureContextConfig extends JceStruct {
    /**
     * The units and the relation between the minimum and the maximum are not enforced here.
     * readFrom and writeTo copy the values exactly as they are.
     */
    public int minRecordTime;
    public int maxRecordTime;
    public int maxLocalVideoSize;

    public CaptureContextConfig() {
        this.minRecordTime = 0;
        this.maxRecordTime = 0;
        this.maxLocalVideoSize = 0;
    }

    public CaptureContextConfig(final int minRecordTime, final int maxRecordTime, final int maxLocalVideoSize) {
        this.minRecordTime = 0;
        this.maxRecordTime = 0;
        this.maxLocalVideoSize = 0;
        this.minRecordTime = minRecordTime;
        this.maxRecordTime = maxRecordTime;
        this.maxLocalVideoSize = maxLocalVideoSize;
    }

    /**
     * Each read passes the current field as its fallback, but all three tags are required, so a
     * stream must carry every limit.
     */
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.minRecordTime = jceInputStream.read(this.minRecordTime, 0, true);
        this.maxRecordTime = jceInputStream.read(this.maxRecordTime, 1, true);
        this.maxLocalVideoSize = jceInputStream.read(this.maxLocalVideoSize, 2, true);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.minRecordTime, 0);
        jceOutputStream.write(this.maxRecordTime, 1);
        jceOutputStream.write(this.maxLocalVideoSize, 2);
    }
}
