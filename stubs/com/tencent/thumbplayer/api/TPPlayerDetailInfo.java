// Stand-in for the ThumbPlayer SDK API (com.tencent.thumbplayer.api, an outside native player SDK; the tree holds none of it).
package com.tencent.thumbplayer.api;

/** A step of the player's work, with its kind and when it happened. */
public class TPPlayerDetailInfo {
    public int type;
    public long timeSince1970Ms;

    public TPPlayerDetailInfo(int type) {
        this.type = type;
        this.timeSince1970Ms = System.currentTimeMillis();
    }
}
