/*
 * Holds the identifiers that locate one feed inside a fan group, plus an optional sequence, share
 * link and action, and serializes them with Jce tags 0 to 4. The two ids are required when reading
 * and are always written. seq, the share URL and the action are optional and written only when
 * non-null, so an unset optional field leaves its tag out of the stream.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanData extends JceStruct {
    /**
     * Static type template passed to the decoder for tag 4 and shared by every instance.
     */
    static Action cache_feedAction = new Action();
    public Action feedAction = null;
    public String fanTuanId = "";
    public String feedId = "";
    public String h5ShareUrl = "";
    public String seq = "";

    public FanTuanData() {
    }

    public FanTuanData(String fanTuanId, String feedId, String seq, String h5ShareUrl, Action feedAction) {
        this.fanTuanId = fanTuanId;
        this.feedId = feedId;
        this.seq = seq;
        this.h5ShareUrl = h5ShareUrl;
        this.feedAction = feedAction;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.fanTuanId = jceInputStream.readString(0, true);
        this.feedId = jceInputStream.readString(1, true);
        this.seq = jceInputStream.readString(2, false);
        this.h5ShareUrl = jceInputStream.readString(3, false);
        this.feedAction = (Action) jceInputStream.read(cache_feedAction, 4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.fanTuanId, 0);
        jceOutputStream.write(this.feedId, 1);
        if (this.seq != null) {
            jceOutputStream.write(this.seq, 2);
        }
        if (this.h5ShareUrl != null) {
            jceOutputStream.write(this.h5ShareUrl, 3);
        }
        if (this.feedAction != null) {
            jceOutputStream.write(this.feedAction, 4);
        }
    }
}
