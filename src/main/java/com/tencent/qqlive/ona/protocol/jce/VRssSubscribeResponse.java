/*
 * Returns a result code at tag 0, which is required on read, and an ONAVRSSFeed at tag 1, which
 * writeTo omits when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VRssSubscribeResponse extends JceStruct {
    /**
     * Shared template that tells the decoder which struct to build for tag 1; the decoded result
     * is assigned to vRssFeed.
     */
    static ONAVRSSFeed cache_vRssFeed = new ONAVRSSFeed();
    public int retCode = 0;
    public ONAVRSSFeed vRssFeed = null;

    public VRssSubscribeResponse() {
    }

    public VRssSubscribeResponse(int retCode, ONAVRSSFeed vRssFeed) {
        this.retCode = retCode;
        this.vRssFeed = vRssFeed;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.retCode, 0);
        if (this.vRssFeed != null) {
            jceOutputStream.write(this.vRssFeed, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.retCode = jceInputStream.read(this.retCode, 0, true);
        this.vRssFeed = (ONAVRSSFeed) jceInputStream.read(cache_vRssFeed, 1, false);
    }
}
