/*
 * Holds the reply to a feed publish, encoded under JCE tags 0 to 4: error code, new feed id, group
 * id, publish time and an optional follow-up Action.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanPublishFeedResponse extends JceStruct {
    /**
     * Template instance used so the decoder knows tag 4 holds an Action struct.
     */
    static Action cache_action = new Action();
    public Action action = null;
    public String fanTuanId = "";
    public String feedId = "";
    public int errCode = 0;
    public long pubTime = 0;

    public FanTuanPublishFeedResponse() {
    }

    public FanTuanPublishFeedResponse(int errCode, String feedId, String fanTuanId, long pubTime, Action action) {
        this.errCode = errCode;
        this.feedId = feedId;
        this.fanTuanId = fanTuanId;
        this.pubTime = pubTime;
        this.action = action;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.feedId, 1);
        if (this.fanTuanId != null) {
            jceOutputStream.write(this.fanTuanId, 2);
        }
        jceOutputStream.write(this.pubTime, 3);
        if (this.action != null) {
            jceOutputStream.write(this.action, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Error code and feed id are required and read first; fanTuanId and action come back null
        // when absent, and pubTime keeps its current value.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.feedId = jceInputStream.readString(1, true);
        this.fanTuanId = jceInputStream.readString(2, false);
        this.pubTime = jceInputStream.read(this.pubTime, 3, false);
        this.action = (Action) jceInputStream.read(cache_action, 4, false);
    }
}
