/*
 * Holds one page of recommendation results and converts it to and from the tagged JCE binary
 * format. writeTo emits the fields under tags 0 to 3, and readFrom reads them back under the same
 * tags, so the two must stay in step. errCode is the only field the reader demands; the others are
 * optional. The static one-element list tells the reader the element type of the recommendation
 * list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class LiveRecommendResponse extends JceStruct {
    /**
     * Used only as a template: readFrom passes it so the stream knows each element at tag 1 is a
     * LiveRlativeRecommendVideoItem. It is shared by all instances and never holds decoded data.
     */
    static ArrayList<LiveRlativeRecommendVideoItem> cache_recommendInfos;
    public int errCode;
    public boolean hasNextPage;
    public String pageContext;
    public ArrayList<LiveRlativeRecommendVideoItem> recommendInfos;

    static {
        LiveRlativeRecommendVideoItem liveRlativeRecommendVideoItem = new LiveRlativeRecommendVideoItem();
        cache_recommendInfos = new ArrayList<>();
        cache_recommendInfos.add(liveRlativeRecommendVideoItem);
    }

    public LiveRecommendResponse() {
        this.errCode = 0;
        this.recommendInfos = null;
        this.pageContext = "";
        this.hasNextPage = true;
    }

    public LiveRecommendResponse(int errCode, ArrayList<LiveRlativeRecommendVideoItem> recommendInfos, String pageContext, boolean hasNextPage) {
        this.errCode = 0;
        this.recommendInfos = null;
        this.pageContext = "";
        this.hasNextPage = true;
        this.errCode = errCode;
        this.recommendInfos = recommendInfos;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.recommendInfos != null) {
            jceOutputStream.write(this.recommendInfos, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        jceOutputStream.write(this.hasNextPage, 3);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.recommendInfos = (ArrayList) jceInputStream.read(cache_recommendInfos, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
    }
}
