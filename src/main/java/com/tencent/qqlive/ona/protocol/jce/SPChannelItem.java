/*
 * Pairs a channel id (tag 0) with an isHead flag (tag 1) as a JCE struct; both tags are required
 * on read, so a stream missing either fails to decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SPChannelItem extends JceStruct {
    public String channelId = "";
    public boolean isHead = true;

    public SPChannelItem() {
    }

    public SPChannelItem(String channelId, boolean isHead) {
        this.channelId = channelId;
        this.isHead = isHead;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // channelId has no null guard and must be set before writing.
        jceOutputStream.write(this.channelId, 0);
        jceOutputStream.write(this.isHead, 1);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.channelId = jceInputStream.readString(0, true);
        this.isHead = jceInputStream.read(this.isHead, 1, true);
    }
}
