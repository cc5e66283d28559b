/*
 * Wraps a list of fan group ids and an operation type for a follow query, encoded under JCE tags 0
 * and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FanTuanQueryFollowRequest extends JceStruct {
    static ArrayList<String> cache_fanTuanIdList = new ArrayList<>();
    public ArrayList<String> fanTuanIdList = null;
    public int optType = 0;

    public FanTuanQueryFollowRequest() {
    }

    public FanTuanQueryFollowRequest(ArrayList<String> fanTuanIdList, int optType) {
        this.fanTuanIdList = fanTuanIdList;
        this.optType = optType;
    }

    static {
        // The empty string marks the list's element type as String for the decoder; tag 0 is
        // required, so a stream without the id list fails to decode.
        cache_fanTuanIdList.add("");
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.fanTuanIdList, 0);
        jceOutputStream.write(this.optType, 1);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.fanTuanIdList = (ArrayList) jceInputStream.read(cache_fanTuanIdList, 0, true);
        this.optType = jceInputStream.read(this.optType, 1, false);
    }
}
