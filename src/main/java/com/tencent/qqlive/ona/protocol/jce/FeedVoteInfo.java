/*
 * Represents a vote card in a feed: title, subtitle, an Action, vote id, image, report key and
 * parameters, a vote type and a list of SimplePoster items, as JCE tags 0 to 8. voteType is always
 * written, and every other member only when non-null. readFrom marks all nine tags optional and
 * reads them in the same ascending order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FeedVoteInfo extends JceStruct {
    /**
     * Static templates shared by every instance. They tell the reader to decode tag 2 as an Action
     * and tag 8 as a list of SimplePoster.
     */
    static Action cache_action = new Action();
    static ArrayList<SimplePoster> cache_voteItemInfos;
    public Action action = null;
    public String imageUrl = "";
    public String reportKey = "";
    public String reportParams = "";
    public String subTitle = "";
    public String title = "";
    public String voteId = "";
    public ArrayList<SimplePoster> voteItemInfos = null;
    public int voteType = 0;

    static {
        cache_voteItemInfos = new ArrayList<>();
        cache_voteItemInfos.add(new SimplePoster());
    }

    public FeedVoteInfo() {
    }

    /**
     * Constructor arguments follow tag order, which differs from the alphabetical field list.
     */
    public FeedVoteInfo(String title, String subTitle, Action action, String voteId, String imageUrl, String reportKey, String reportParams, int voteType, ArrayList<SimplePoster> voteItemInfos) {
        this.title = title;
        this.subTitle = subTitle;
        this.action = action;
        this.voteId = voteId;
        this.imageUrl = imageUrl;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.voteType = voteType;
        this.voteItemInfos = voteItemInfos;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.title != null) {
            jceOutputStream.write(this.title, 0);
        }
        if (this.subTitle != null) {
            jceOutputStream.write(this.subTitle, 1);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 2);
        }
        if (this.voteId != null) {
            jceOutputStream.write(this.voteId, 3);
        }
        if (this.imageUrl != null) {
            jceOutputStream.write(this.imageUrl, 4);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 5);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 6);
        }
        // The primitive voteType has no null state, so tag 7 is emitted even when its value is 0.
        jceOutputStream.write(this.voteType, 7);
        if (this.voteItemInfos != null) {
            jceOutputStream.write(this.voteItemInfos, 8);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.title = jceInputStream.readString(0, false);
        this.subTitle = jceInputStream.readString(1, false);
        this.action = (Action) jceInputStream.read(cache_action, 2, false);
        this.voteId = jceInputStream.readString(3, false);
        this.imageUrl = jceInputStream.readString(4, false);
        this.reportKey = jceInputStream.readString(5, false);
        this.reportParams = jceInputStream.readString(6, false);
        // If tag 7 is missing, the current voteType is kept because it is passed as the fallback
        // value.
        this.voteType = jceInputStream.read(this.voteType, 7, false);
        this.voteItemInfos = (ArrayList) jceInputStream.read(cache_voteItemInfos, 8, false);
    }
}
