/*
 * Carries a new feed post for a fan group, moved to and from JCE tags 0 to 8: the group id, title,
 * body text, photos, long and short videos, extension info and summary. writeTo and readFrom walk
 * the tags in the same ascending order. The static cache_ prototypes tell the decoder the type of
 * the nested struct and the three lists.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FanTuanPublishFeedRequest extends JceStruct {
    /**
     * Each list template is seeded with one blank element in the static block because the decoder
     * derives the list's element type from its first entry.
     */
    static ArrayList<CircleUploadImageUrl> cache_photos = new ArrayList<>();
    static FanTuanExtInfo cache_stExtInfo = new FanTuanExtInfo();
    static ArrayList<FantuanLongVideo> cache_longVideos = new ArrayList<>();
    static ArrayList<CircleShortVideoUrl> cache_miniVideos = new ArrayList<>();
    public String content = "";
    public String fanTuanId = "";
    public ArrayList<FantuanLongVideo> longVideos = null;
    public ArrayList<CircleShortVideoUrl> miniVideos = null;
    public ArrayList<CircleUploadImageUrl> photos = null;
    public String seq = "";
    public String summaryInfo = "";
    public FanTuanExtInfo stExtInfo = null;
    public String title = "";

    public FanTuanPublishFeedRequest() {
    }

    public FanTuanPublishFeedRequest(String fanTuanId, String title, String content, String seq, ArrayList<CircleUploadImageUrl> photos,
                                     FanTuanExtInfo stExtInfo, ArrayList<FantuanLongVideo> longVideos, ArrayList<CircleShortVideoUrl> miniVideos,
                                     String summaryInfo) {
        this.fanTuanId = fanTuanId;
        this.title = title;
        this.content = content;
        this.seq = seq;
        this.photos = photos;
        this.stExtInfo = stExtInfo;
        this.longVideos = longVideos;
        this.miniVideos = miniVideos;
        this.summaryInfo = summaryInfo;
    }

    static {
        cache_photos.add(new CircleUploadImageUrl());
        cache_longVideos.add(new FantuanLongVideo());
        cache_miniVideos.add(new CircleShortVideoUrl());
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // fanTuanId is the one field written without a null check, matching its required read at
        // tag 0; all later fields are skipped when null.
        jceOutputStream.write(this.fanTuanId, 0);
        if (this.title != null) {
            jceOutputStream.write(this.title, 1);
        }
        if (this.content != null) {
            jceOutputStream.write(this.content, 2);
        }
        if (this.seq != null) {
            jceOutputStream.write(this.seq, 3);
        }
        if (this.photos != null) {
            jceOutputStream.write(this.photos, 4);
        }
        if (this.stExtInfo != null) {
            jceOutputStream.write(this.stExtInfo, 5);
        }
        if (this.longVideos != null) {
            jceOutputStream.write(this.longVideos, 6);
        }
        if (this.miniVideos != null) {
            jceOutputStream.write(this.miniVideos, 7);
        }
        if (this.summaryInfo != null) {
            jceOutputStream.write(this.summaryInfo, 8);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // A stream without tag 0 fails to decode; every other tag is optional and comes back null
        // when absent. For example, a feed posted with only an id, title and content yields null
        // seq, photos, extension info, videos and summary.
        this.fanTuanId = jceInputStream.readString(0, true);
        this.title = jceInputStream.readString(1, false);
        this.content = jceInputStream.readString(2, false);
        this.seq = jceInputStream.readString(3, false);
        this.photos = (ArrayList) jceInputStream.read(cache_photos, 4, false);
        this.stExtInfo = (FanTuanExtInfo) jceInputStream.read(cache_stExtInfo, 5, false);
        this.longVideos = (ArrayList) jceInputStream.read(cache_longVideos, 6, false);
        this.miniVideos = (ArrayList) jceInputStream.read(cache_miniVideos, 7, false);
        this.summaryInfo = jceInputStream.readString(8, false);
    }
}
