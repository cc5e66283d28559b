/*
 * Encodes a trigger name and an index as JCE tags 0 and 1. Both tags are required when reading, so
 * a message missing either one does not decode; ChannelTrigger nests this struct under its tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChannelTriggerType extends JceStruct {
    public int index = 0;
    public String triggerName = "";

    public ChannelTriggerType() {
    }

    public ChannelTriggerType(String triggerName, int index) {
        this.triggerName = triggerName;
        this.index = index;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.triggerName, 0);
        jceOutputStream.write(this.index, 1);
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        this.triggerName = jceInputStream.readString(0, true);
        this.index = jceInputStream.read(this.index, 1, true);
    }
}
