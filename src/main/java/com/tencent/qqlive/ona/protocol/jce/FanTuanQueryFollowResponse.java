/*
 * Holds the follow query reply: an error code and a list of FanTuanFollowItem entries, both
 * written unconditionally and both read as required JCE tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FanTuanQueryFollowResponse extends JceStruct {
    static ArrayList<FanTuanFollowItem> cache_followList = new ArrayList<>();
    public ArrayList<FanTuanFollowItem> followList = null;
    public int errCode = 0;

    public FanTuanQueryFollowResponse() {
    }

    public FanTuanQueryFollowResponse(int errCode, ArrayList<FanTuanFollowItem> followList) {
        this.errCode = errCode;
        this.followList = followList;
    }

    static {
        // One blank item gives the decoder the element type for followList.
        cache_followList.add(new FanTuanFollowItem());
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.followList, 1);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // A stream missing either tag fails to decode rather than leaving errCode at 0 or
        // followList null.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.followList = (ArrayList) jceInputStream.read(cache_followList, 1, true);
    }
}
