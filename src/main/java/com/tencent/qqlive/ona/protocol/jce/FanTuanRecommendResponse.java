/*
 * Carries a paged list of ActorInfo entries plus an error code as JCE tags 0 to 3. writeTo emits
 * the fields in tag order and readFrom reads them back by the same tag numbers, so the two methods
 * must change together. Only errCode is required on input. The list and pageContext are left out
 * of the output when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FanTuanRecommendResponse extends JceStruct {
    /**
     * Template list holding one empty ActorInfo. readFrom passes it so the stream knows the
     * element type for tag 1. It is static and shared by every instance.
     */
    static ArrayList<ActorInfo> cache_fanTuanRecommendList;
    public boolean hasNextPage;
    public int errCode = 0;
    public ArrayList<ActorInfo> fanTuanRecommendList = null;
    public String pageContext = "";

    static {
        cache_fanTuanRecommendList = new ArrayList<>();
        cache_fanTuanRecommendList.add(new ActorInfo());
    }

    public FanTuanRecommendResponse() {
        this.hasNextPage = true;
    }

    public FanTuanRecommendResponse(int errCode, ArrayList<ActorInfo> fanTuanRecommendList, String pageContext, boolean hasNextPage) {
        this.hasNextPage = true;
        this.errCode = errCode;
        this.fanTuanRecommendList = fanTuanRecommendList;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.fanTuanRecommendList != null) {
            jceOutputStream.write(this.fanTuanRecommendList, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        jceOutputStream.write(this.hasNextPage, 3);
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.fanTuanRecommendList = (ArrayList) jceInputStream.read(cache_fanTuanRecommendList, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        // An absent tag 3 leaves hasNextPage at the value passed in, which is true for a
        // default-constructed instance.
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
    }
}
