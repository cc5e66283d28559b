/*
 * Response to a follow request holding an error code, a count and a list of per-group follow
 * items, mapped to Jce tags 0 to 2. errCode is required on read, and signCount and followList are
 * optional. signCount is always written, while followList is written only when non-null, so a null
 * list leaves tag 2 out.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FanTuanFollowResponse extends JceStruct {
    /**
     * Template list with one FanTuanFollowItem, built in the static block, that gives the decoder
     * the element type for tag 2.
     */
    static ArrayList<FanTuanFollowItem> cache_followList;
    public int errCode = 0;
    public ArrayList<FanTuanFollowItem> followList = null;
    public int signCount = 0;

    static {
        cache_followList = new ArrayList<>();
        cache_followList.add(new FanTuanFollowItem());
    }

    public FanTuanFollowResponse() {
    }

    public FanTuanFollowResponse(int errCode, int signCount, ArrayList<FanTuanFollowItem> followList) {
        this.errCode = errCode;
        this.signCount = signCount;
        this.followList = followList;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.signCount = jceInputStream.read(this.signCount, 1, false);
        this.followList = (ArrayList) jceInputStream.read(cache_followList, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.signCount, 1);
        if (this.followList != null) {
            jceOutputStream.write(this.followList, 2);
        }
    }
}
