/*
 * Carries two integer identifiers and a 64-bit Unix time for a GUID request, encoded as JCE tags 0
 * to 2 in field order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StGuidGetRequest extends JceStruct {
    public int iMarketid;
    public int iPlatform;
    public long nUnixtime;

    public StGuidGetRequest() {
        this.iMarketid = 0;
        this.iPlatform = 0;
        this.nUnixtime = 0;
    }

    public StGuidGetRequest(int iMarketid, int iPlatform, long nUnixtime) {
        this.iMarketid = 0;
        this.iPlatform = 0;
        this.nUnixtime = 0;
        this.iMarketid = iMarketid;
        this.iPlatform = iPlatform;
        this.nUnixtime = nUnixtime;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iMarketid, 0);
        jceOutputStream.write(this.iPlatform, 1);
        // All three tags are always written, but on read only tags 0 and 1 are required.
        jceOutputStream.write(this.nUnixtime, 2);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.iMarketid = jceInputStream.read(this.iMarketid, 0, true);
        this.iPlatform = jceInputStream.read(this.iPlatform, 1, true);
        // A missing tag 2 leaves nUnixtime at its current value, which is 0 on a fresh object.
        this.nUnixtime = jceInputStream.read(this.nUnixtime, 2, false);
    }
}
