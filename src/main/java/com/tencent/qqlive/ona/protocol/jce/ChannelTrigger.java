/*
 * Pairs a ChannelTriggerType with a prefix id and an index, encoded as JCE tags 0, 1 and 2. All
 * three tags are required on read and writeTo has no null checks, so every field is expected to be
 * set before encoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChannelTrigger extends JceStruct {
    /**
     * Type sample handed to read for tag 0 so that it decodes a nested ChannelTriggerType; it is
     * created once in the static block.
     */
    static ChannelTriggerType cache_channelTriggerType;
    public ChannelTriggerType channelTriggerType = null;
    public String prefixId = "";
    public int index = 0;

    public ChannelTrigger() {
    }

    public ChannelTrigger(ChannelTriggerType channelTriggerType, String prefixId, int index) {
        this.channelTriggerType = channelTriggerType;
        this.prefixId = prefixId;
        this.index = index;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.channelTriggerType, 0);
        jceOutputStream.write(this.prefixId, 1);
        jceOutputStream.write(this.index, 2);
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        this.channelTriggerType = (ChannelTriggerType) jceInputStream.read(cache_channelTriggerType, 0, true);
        this.prefixId = jceInputStream.readString(1, true);
        this.index = jceInputStream.read(this.index, 2, true);
    }

    static {
        cache_channelTriggerType = new ChannelTriggerType();
    }
}
