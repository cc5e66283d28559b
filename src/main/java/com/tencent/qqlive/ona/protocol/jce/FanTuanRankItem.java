/*
 * Describes one entry in a fan ranking: the user, a popularity count, group name, status, position
 * and name color. These are encoded under JCE tags 0 to 5 in the order userInfo, popularityNum,
 * rankGroupName, rankStatus, rankIndex, rankNameColor.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanRankItem extends JceStruct {
    static ActorInfo cache_userInfo = new ActorInfo();
    public String rankGroupName = "";
    public String rankNameColor = "";
    public int rankIndex = 0;
    public int rankStatus = 0;
    public long popularityNum = 0;
    public ActorInfo userInfo = null;

    public FanTuanRankItem() {
    }

    public FanTuanRankItem(ActorInfo userInfo, long popularityNum, String rankGroupName, int rankStatus, int rankIndex, String rankNameColor) {
        this.userInfo = userInfo;
        this.popularityNum = popularityNum;
        this.rankGroupName = rankGroupName;
        this.rankStatus = rankStatus;
        this.rankIndex = rankIndex;
        this.rankNameColor = rankNameColor;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // userInfo and the three numbers are always written; only the two strings are skipped when
        // null.
        jceOutputStream.write(this.userInfo, 0);
        jceOutputStream.write(this.popularityNum, 1);
        if (this.rankGroupName != null) {
            jceOutputStream.write(this.rankGroupName, 2);
        }
        jceOutputStream.write(this.rankStatus, 3);
        jceOutputStream.write(this.rankIndex, 4);
        if (this.rankNameColor != null) {
            jceOutputStream.write(this.rankNameColor, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Only userInfo is required, so a stream missing tag 0 fails; for the numeric tags the
        // current field value is the fallback, so an entry without tag 4 decoded into a fresh
        // instance keeps rankIndex 0.
        this.userInfo = (ActorInfo) jceInputStream.read(cache_userInfo, 0, true);
        this.popularityNum = jceInputStream.read(this.popularityNum, 1, false);
        this.rankGroupName = jceInputStream.readString(2, false);
        this.rankStatus = jceInputStream.read(this.rankStatus, 3, false);
        this.rankIndex = jceInputStream.read(this.rankIndex, 4, false);
        this.rankNameColor = jceInputStream.readString(5, false);
    }
}
