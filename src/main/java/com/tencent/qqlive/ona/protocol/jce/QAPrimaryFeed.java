/*
 * Represents one primary Q&A feed item as a JCE struct of 21 fields at tags 0 to 20. The fields
 * mix strings, numbers, a byte, a boolean, nested structs (ActorInfo, Action, MixedContent) and
 * lists of structs. writeTo emits them in tag order, skipping null references but always writing
 * numeric and boolean fields. readFrom reads the same tags and requires only dataKey (0) and
 * qaFeedId (1). Decoding nested structs and lists relies on static prototype instances that are
 * built lazily on the first readFrom and shared by all instances.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class QAPrimaryFeed extends JceStruct {
    /**
     * The cache_ fields are type prototypes for readFrom. Each list holds one sample element and
     * each struct is an empty instance, telling the JCE reader which class to build at that tag.
     * Because they are static, every QAPrimaryFeed shares them.
     */
    static ArrayList<ActorInfo> cache_actorInfoList = null;
    static ActorInfo cache_user = null;
    static ArrayList<CircleMsgImageUrl> cache_imageList = null;
    static MixedContent cache_mixedContent = null;
    static Action cache_qaFeedAction = null;
    static ArrayList<FeedSource> cache_sourceInfoList = null;
    public ArrayList<ActorInfo> actorInfoList = null;
    public int cfrom = 0;
    public String dataKey = "";
    public String h5ShareUrl = "";
    public ArrayList<CircleMsgImageUrl> imageList = null;
    public boolean isFavorite = false;
    public int lookCount = 0;
    public MixedContent mixedContent = null;
    public Action qaFeedAction = null;
    public String qaFeedId = "";
    public int qaCount = 0;
    public String qaContent = "";
    public String qaTips = "";
    public String qaTitle = "";
    public String reportKey = "";
    public String reportParams = "";
    public String seq = "";
    public ArrayList<FeedSource> sourceInfoList = null;
    /**
     * status is a byte, so it goes through the byte write and read overloads at tag 18.
     */
    public byte status = 0;
    public long time = 0;
    public ActorInfo user = null;

    public QAPrimaryFeed() {
    }

    /**
     * Parameter order follows tag order 0 to 20, not the alphabetical field declaration order, so
     * positional callers must match the tags. For example, imageList is the fifth argument because
     * it sits at tag 4.
     */
    public QAPrimaryFeed(String dataKey, String qaFeedId, String qaTitle, String qaContent, ArrayList<CircleMsgImageUrl> imageList, ActorInfo user, long time, String seq, int cfrom, ArrayList<ActorInfo> actorInfoList, ArrayList<FeedSource> sourceInfoList, Action qaFeedAction, int lookCount, int qaCount, String qaTips, String h5ShareUrl, String reportKey, String reportParams, byte status, MixedContent mixedContent, boolean isFavorite) {
        this.dataKey = dataKey;
        this.qaFeedId = qaFeedId;
        this.qaTitle = qaTitle;
        this.qaContent = qaContent;
        this.imageList = imageList;
        this.user = user;
        this.time = time;
        this.seq = seq;
        this.cfrom = cfrom;
        this.actorInfoList = actorInfoList;
        this.sourceInfoList = sourceInfoList;
        this.qaFeedAction = qaFeedAction;
        this.lookCount = lookCount;
        this.qaCount = qaCount;
        this.qaTips = qaTips;
        this.h5ShareUrl = h5ShareUrl;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.status = status;
        this.mixedContent = mixedContent;
        this.isFavorite = isFavorite;
    }

    public void writeTo(JceOutputStream out) {
        // dataKey and qaFeedId are written without null checks because readFrom requires tags 0
        // and 1.
        out.write(this.dataKey, 0);
        out.write(this.qaFeedId, 1);
        if (this.qaTitle != null) {
            out.write(this.qaTitle, 2);
        }
        if (this.qaContent != null) {
            out.write(this.qaContent, 3);
        }
        // Lists and nested structs are written only when non-null, so tags 4, 5, 9, 10, 11 and 19
        // may be missing from the stream.
        if (this.imageList != null) {
            out.write(this.imageList, 4);
        }
        if (this.user != null) {
            out.write(this.user, 5);
        }
        out.write(this.time, 6);
        if (this.seq != null) {
            out.write(this.seq, 7);
        }
        out.write(this.cfrom, 8);
        if (this.actorInfoList != null) {
            out.write(this.actorInfoList, 9);
        }
        if (this.sourceInfoList != null) {
            out.write(this.sourceInfoList, 10);
        }
        if (this.qaFeedAction != null) {
            out.write(this.qaFeedAction, 11);
        }
        out.write(this.lookCount, 12);
        out.write(this.qaCount, 13);
        if (this.qaTips != null) {
            out.write(this.qaTips, 14);
        }
        if (this.h5ShareUrl != null) {
            out.write(this.h5ShareUrl, 15);
        }
        if (this.reportKey != null) {
            out.write(this.reportKey, 16);
        }
        if (this.reportParams != null) {
            out.write(this.reportParams, 17);
        }
        out.write(this.status, 18);
        if (this.mixedContent != null) {
            out.write(this.mixedContent, 19);
        }
        out.write(this.isFavorite, 20);
    }

    public void readFrom(JceInputStream _jis) {
        this.dataKey = _jis.readString(0, true);
        this.qaFeedId = _jis.readString(1, true);
        this.qaTitle = _jis.readString(2, false);
        this.qaContent = _jis.readString(3, false);
        // The prototype is created on first use with one CircleMsgImageUrl, so the reader knows
        // the element type of the list at tag 4. Later decodes reuse the same instance.
        if (cache_imageList == null) {
            cache_imageList = new ArrayList();
            cache_imageList.add(new CircleMsgImageUrl());
        }
        this.imageList = (ArrayList) _jis.read(cache_imageList, 4, false);
        if (cache_user == null) {
            cache_user = new ActorInfo();
        }
        // The result is cast back to ActorInfo, the type of the prototype passed in for tag 5.
        this.user = (ActorInfo) _jis.read(cache_user, 5, false);
        this.time = _jis.read(this.time, 6, false);
        this.seq = _jis.readString(7, false);
        this.cfrom = _jis.read(this.cfrom, 8, false);
        // The same lazy prototype setup repeats for the ActorInfo list at tag 9 and the FeedSource
        // list at tag 10.
        if (cache_actorInfoList == null) {
            cache_actorInfoList = new ArrayList();
            cache_actorInfoList.add(new ActorInfo());
        }
        this.actorInfoList = (ArrayList) _jis.read(cache_actorInfoList, 9, false);
        if (cache_sourceInfoList == null) {
            cache_sourceInfoList = new ArrayList();
            cache_sourceInfoList.add(new FeedSource());
        }
        this.sourceInfoList = (ArrayList) _jis.read(cache_sourceInfoList, 10, false);
        if (cache_qaFeedAction == null) {
            cache_qaFeedAction = new Action();
        }
        this.qaFeedAction = (Action) _jis.read(cache_qaFeedAction, 11, false);
        this.lookCount = _jis.read(this.lookCount, 12, false);
        this.qaCount = _jis.read(this.qaCount, 13, false);
        this.qaTips = _jis.readString(14, false);
        this.h5ShareUrl = _jis.readString(15, false);
        this.reportKey = _jis.readString(16, false);
        this.reportParams = _jis.readString(17, false);
        // The current status is the fallback, so an absent tag 18 leaves 0 on a new instance.
        this.status = _jis.read(this.status, 18, false);
        if (cache_mixedContent == null) {
            cache_mixedContent = new MixedContent();
        }
        this.mixedContent = (MixedContent) _jis.read(cache_mixedContent, 19, false);
        // isFavorite at tag 20 is optional; a payload without it keeps the current value, false on
        // a new instance.
        this.isFavorite = _jis.read(this.isFavorite, 20, false);
    }
}
