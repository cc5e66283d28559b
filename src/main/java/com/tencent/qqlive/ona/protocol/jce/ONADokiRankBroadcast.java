/*
 * Wraps one rank broadcast struct at optional JCE tag 0. A null field is not written, and a
 * missing tag reads back as null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONADokiRankBroadcast extends JceStruct {
    static RankBroadcastItem cache_rankBroadcast = new RankBroadcastItem();
    public RankBroadcastItem rankBroadcast;

    public ONADokiRankBroadcast() {
        this.rankBroadcast = null;
    }

    public ONADokiRankBroadcast(RankBroadcastItem rankBroadcast) {
        this.rankBroadcast = null;
        this.rankBroadcast = rankBroadcast;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.rankBroadcast != null) {
            jceOutputStream.write(this.rankBroadcast, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The static instance is only a type template; the decoded struct replaces the field, or
        // null when tag 0 is absent.
        this.rankBroadcast = (RankBroadcastItem) jceInputStream.read(cache_rankBroadcast, 0, false);
    }
}
