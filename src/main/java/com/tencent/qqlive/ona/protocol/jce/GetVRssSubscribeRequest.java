/*
 * Holds a subscription request made of three long version counters on JCE tags 0 to 2. All three
 * are always written and all are optional on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetVRssSubscribeRequest extends JceStruct {
    public long dataVersionReq = 0;
    public long dataVersionAccount = 0;
    public long dataVersionVideo = 0;

    public GetVRssSubscribeRequest() {
    }

    public GetVRssSubscribeRequest(long dataVersionReq, long dataVersionAccount, long dataVersionVideo) {
        this.dataVersionReq = dataVersionReq;
        this.dataVersionAccount = dataVersionAccount;
        this.dataVersionVideo = dataVersionVideo;
    }

    /**
     * The longs are primitives, so no null check is needed and every tag is always emitted.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataVersionReq, 0);
        jceOutputStream.write(this.dataVersionAccount, 1);
        jceOutputStream.write(this.dataVersionVideo, 2);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Each read passes the current value as its fallback. A fresh instance decoding a stream
        // without tag 0 keeps dataVersionReq at 0.
        this.dataVersionReq = jceInputStream.read(this.dataVersionReq, 0, false);
        this.dataVersionAccount = jceInputStream.read(this.dataVersionAccount, 1, false);
        this.dataVersionVideo = jceInputStream.read(this.dataVersionVideo, 2, false);
    }
}
