/*
 * Describes a recommended fan group: its ActorInfo, post and fan counts and an icon string,
 * encoded under JCE tags 0 to 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanRecommendItem extends JceStruct {
    /**
     * Prototype telling the decoder that tag 0 holds an ActorInfo struct.
     */
    static ActorInfo cache_fanTuanInfo = new ActorInfo();
    public int fansNum = 0;
    public ActorInfo fanTuanInfo = null;
    public int postNum = 0;
    public String recommendIcon = "";

    public FanTuanRecommendItem() {
    }

    public FanTuanRecommendItem(ActorInfo fanTuanInfo, int postNum, int fansNum, String recommendIcon) {
        this.fanTuanInfo = fanTuanInfo;
        this.postNum = postNum;
        this.fansNum = fansNum;
        this.recommendIcon = recommendIcon;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.fanTuanInfo, 0);
        jceOutputStream.write(this.postNum, 1);
        jceOutputStream.write(this.fansNum, 2);
        if (this.recommendIcon != null) {
            jceOutputStream.write(this.recommendIcon, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is required and the rest are optional; missing counts keep their current values,
        // and a missing recommendIcon becomes null, as does one that writeTo left out because it
        // was null.
        this.fanTuanInfo = (ActorInfo) jceInputStream.read(cache_fanTuanInfo, 0, true);
        this.postNum = jceInputStream.read(this.postNum, 1, false);
        this.fansNum = jceInputStream.read(this.fansNum, 2, false);
        this.recommendIcon = jceInputStream.readString(3, false);
    }
}
