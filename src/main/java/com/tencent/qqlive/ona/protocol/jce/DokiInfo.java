/*
 * Serializes an ActorInfo (tag 0, required) and an int followState (tag 1, optional) to and from
 * JCE streams.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiInfo extends JceStruct {
    static ActorInfo cache_actorInfo = new ActorInfo();

    public int followState = 0;
    public DokiInfo()
    {
        this.actorInfo = null;
    }

    public DokiInfo(ActorInfo actorInfo, int followState)
    {
        this.actorInfo = actorInfo;
        this.followState = followState;
    }

    public void readFrom(JceInputStream jceInputStream)
    {
        this.actorInfo = (ActorInfo) jceInputStream.read(cache_actorInfo, 0, true);
        this.followState =  jceInputStream.read(this.followState, 1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream)
    {
        // Written with no null check because tag 0 is required on read, so actorInfo must be set
        // before calling writeTo; the no-arg constructor leaves it null.
        jceOutputStream.write(this.actorInfo, 0);
        jceOutputStream.write(this.followState, 1);
    }

    public ActorInfo actorInfo;
}
