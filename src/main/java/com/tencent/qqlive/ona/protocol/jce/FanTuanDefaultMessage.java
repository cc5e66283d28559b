/*
 * Pairs a description text with an actor record and reads or writes them as Jce tags 0 and 1. Both
 * tags are optional on read, and writeTo skips whichever field is null, so a message with both
 * fields null is written with no tags at all.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanDefaultMessage extends JceStruct {
    static ActorInfo cache_actorInfo = new ActorInfo();
    public ActorInfo actorInfo = null;
    public String description = "";

    public FanTuanDefaultMessage() {
    }

    public FanTuanDefaultMessage(String description, ActorInfo actorInfo) {
        this.description = description;
        this.actorInfo = actorInfo;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.description = jceInputStream.readString(0, false);
        this.actorInfo = (ActorInfo) jceInputStream.read(cache_actorInfo, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.description != null) {
            jceOutputStream.write(this.description, 0);
        }
        if (this.actorInfo != null) {
            jceOutputStream.write(this.actorInfo, 1);
        }
    }
}
