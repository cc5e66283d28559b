/*
 * Holds one ranking row, with its index, the ranked actor, a gift count, a gift image and a flag
 * byte, serialized as a JCE struct with tags 0 to 4. Tags 0 to 3 are written unconditionally and
 * read as required, so a row missing any of them fails to decode; only actorFlag at tag 4 is
 * optional on read, though it is always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ActorRankItem extends JceStruct {
    static ActorInfo cache_actorinfo;
    public byte actorFlag = 0;
    public ActorInfo actorinfo = null;
    public long giftNumber = 0;
    public String giftImageUrl = "";
    public int rankIndex = 0;

    static {
        cache_actorinfo = new ActorInfo();
    }

    public ActorRankItem() {
    }

    public ActorRankItem(int rankIndex, ActorInfo actorinfo, long giftNumber, String giftImageUrl, byte actorFlag) {
        this.rankIndex = rankIndex;
        this.actorinfo = actorinfo;
        this.giftNumber = giftNumber;
        this.giftImageUrl = giftImageUrl;
        this.actorFlag = actorFlag;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.rankIndex, 0);
        _os.write((JceStruct) this.actorinfo, 1);
        _os.write(this.giftNumber, 2);
        _os.write(this.giftImageUrl, 3);
        _os.write(this.actorFlag, 4);
    }

    public void readFrom(JceInputStream _is) {
        this.rankIndex = _is.read(this.rankIndex, 0, true);
        this.actorinfo = (ActorInfo) _is.read((JceStruct) cache_actorinfo, 1, true);
        this.giftNumber = _is.read(this.giftNumber, 2, true);
        this.giftImageUrl = _is.readString(3, true);
        // If tag 4 is missing, actorFlag keeps its current value, 0 on a fresh row.
        this.actorFlag = _is.read(this.actorFlag, 4, false);
    }
}
