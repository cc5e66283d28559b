/*
 * Pairs a bind time (tag 1) with an STDevInfo (tag 2) as a JCE struct; tags start at 1 and both
 * are required when read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class STBindDevInfo extends JceStruct {
    static STDevInfo cache_stDevInfo = new STDevInfo();
    public long ddwBindTime = 0;
    public STDevInfo stDevInfo = null;

    public STBindDevInfo() {
    }

    public STBindDevInfo(long ddwBindTime, STDevInfo stDevInfo) {
        this.ddwBindTime = ddwBindTime;
        this.stDevInfo = stDevInfo;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.ddwBindTime, 1);
        // stDevInfo is written without a null check, so it must be set before writeTo.
        jceOutputStream.write(this.stDevInfo, 2);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.ddwBindTime = jceInputStream.read(this.ddwBindTime, 1, true);
        this.stDevInfo = (STDevInfo) jceInputStream.read(cache_stDevInfo, 2, true);
    }
}
