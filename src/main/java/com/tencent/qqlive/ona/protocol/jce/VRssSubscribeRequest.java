/*
 * Sends a subscription option byte at tag 0 with an optional ONAVRSSFeed at tag 1. A null feed is
 * left out of the stream, and readFrom accepts its absence.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VRssSubscribeRequest extends JceStruct {
    static ONAVRSSFeed cache_vRssFeed = new ONAVRSSFeed();
    public byte option = 0;
    public ONAVRSSFeed vRssFeed = null;

    public VRssSubscribeRequest() {
    }

    public VRssSubscribeRequest(byte option, ONAVRSSFeed vRssFeed) {
        this.option = option;
        this.vRssFeed = vRssFeed;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.option, 0);
        if (this.vRssFeed != null) {
            jceOutputStream.write(this.vRssFeed, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is marked required, so a stream without the option byte is an error rather than
        // falling back to the current value.
        this.option = jceInputStream.read(this.option, 0, true);
        this.vRssFeed = (ONAVRSSFeed) jceInputStream.read(cache_vRssFeed, 1, false);
    }
}
