/*
 * Wraps a single CirclePrimaryFeed under JCE tag 0. writeTo always writes it and readFrom reads it
 * as required, using the static instance as the type template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAPrimaryFeed extends JceStruct {
    /**
     * Type template for tag 0. readFrom stores the decoded result in feedInfo.
     */
    static CirclePrimaryFeed cache_feedInfo = new CirclePrimaryFeed();
    public CirclePrimaryFeed feedInfo = null;

    public ONAPrimaryFeed() {
    }

    public ONAPrimaryFeed(CirclePrimaryFeed feedInfo) {
        this.feedInfo = feedInfo;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.feedInfo, 0);
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        this.feedInfo = (CirclePrimaryFeed) jceInputStream.read(cache_feedInfo, 0, true);
    }
}
