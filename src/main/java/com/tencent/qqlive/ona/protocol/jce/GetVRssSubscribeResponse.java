/*
 * Holds a subscription reply made of a return code, three version counters, an update flag and a
 * feed list on JCE tags 0 to 5. Only the return code is required on read, and the others fall back
 * to their current values. The version fields line up with the three counters in the matching
 * request type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetVRssSubscribeResponse extends JceStruct {
    /**
     * This is a static template holding one ONAVRSSFeed, shared by every instance. It lets the
     * reader decode tag 5 as a list of feeds.
     */
    static ArrayList<ONAVRSSFeed> cache_gvRssFeedList;
    public int retCode = 0;
    public long dataVersionReq = 0;
    public long dataVersionAccount = 0;
    public long dataVersionVideo = 0;
    public int updateFlag = 0;
    public ArrayList<ONAVRSSFeed> gvRssFeedList = null;

    public GetVRssSubscribeResponse(int retCode, long dataVersionReq, long dataVersionAccount, long dataVersionVideo, int updateFlag, ArrayList<ONAVRSSFeed> gvRssFeedList) {
        this.retCode = retCode;
        this.dataVersionReq = dataVersionReq;
        this.dataVersionAccount = dataVersionAccount;
        this.dataVersionVideo = dataVersionVideo;
        this.updateFlag = updateFlag;
        this.gvRssFeedList = gvRssFeedList;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // The tags run 0 to 5 in the same order as readFrom. Only the list is null-checked, since
        // the rest are primitives.
        jceOutputStream.write(this.retCode, 0);
        jceOutputStream.write(this.dataVersionReq, 1);
        jceOutputStream.write(this.dataVersionAccount, 2);
        jceOutputStream.write(this.dataVersionVideo, 3);
        jceOutputStream.write(this.updateFlag, 4);
        if (this.gvRssFeedList != null) {
            jceOutputStream.write(this.gvRssFeedList, 5);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // retCode is the only required tag. A missing tag 1 to 4 leaves the corresponding field
        // unchanged, so a fresh instance reads 0 for each.
        this.retCode = jceInputStream.read(this.retCode, 0, true);
        this.dataVersionReq = jceInputStream.read(this.dataVersionReq, 1, false);
        this.dataVersionAccount = jceInputStream.read(this.dataVersionAccount, 2, false);
        this.dataVersionVideo = jceInputStream.read(this.dataVersionVideo, 3, false);
        this.updateFlag = jceInputStream.read(this.updateFlag, 4, false);
        // When tag 5 is absent, gvRssFeedList takes whatever the reader returns for a missing
        // optional field, not the template itself.
        this.gvRssFeedList = (ArrayList) jceInputStream.read((Object) cache_gvRssFeedList, 5, false);
    }

    public GetVRssSubscribeResponse() {
    }

    static {
        cache_gvRssFeedList = new ArrayList();
        cache_gvRssFeedList.add(new ONAVRSSFeed());
    }
}
