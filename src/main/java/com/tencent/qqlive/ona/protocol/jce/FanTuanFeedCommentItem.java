/*
 * Represents one comment on a fan-group feed, with author, floor, publish time, counters and
 * attached media, and converts it to and from Jce tags 0 to 12. Tags 0 to 7 are required on read
 * and written unconditionally, so the identifiers, content, author, floor and publish time must
 * all be set before writeTo. Tags 8 to 12 are optional and written only when non-null. readFrom
 * and writeTo visit the tags in the same ascending order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FanTuanFeedCommentItem extends JceStruct {
    /**
     * Single-element template lists, filled in the static block, that give the decoder the element
     * types for the photo and video lists at tags 11 and 12.
     */
    static ArrayList<CommonDownloadImageData> cache_photos;
    static ArrayList<CommonVideoData> cache_videos;
    static ActorInfo cache_userInfo = new ActorInfo();
    public String commentId = "";
    /**
     * commentNum and upNum travel as strings at tags 8 and 9, not ints, so writeTo checks them for
     * null instead of always writing them.
     */
    public String commentNum = "";
    public String content = "";
    public int floor = 0;
    public String fanTuanId = "";
    public String feedId = "";
    public String parentId = "";
    public ArrayList<CommonDownloadImageData> photos = null;
    public long pubTime = 0;
    public String seq = "";
    public ArrayList<CommonVideoData> videos = null;
    public ActorInfo userInfo = null;
    public String upNum = "";

    static {
        cache_photos = new ArrayList<>();
        cache_photos.add(new CommonDownloadImageData());
        cache_videos = new ArrayList<>();
        cache_videos.add(new CommonVideoData());
    }

    public FanTuanFeedCommentItem() {
    }

    /**
     * The parameters follow tag order 0 to 12 rather than the field declaration order.
     */
    public FanTuanFeedCommentItem(String commentId, String feedId, String fanTuanId, String parentId, String content, ActorInfo userInfo, int floor, long pubTime, String commentNum, String upNum, String seq, ArrayList<CommonDownloadImageData> photos, ArrayList<CommonVideoData> videos) {
        this.commentId = commentId;
        this.feedId = feedId;
        this.fanTuanId = fanTuanId;
        this.parentId = parentId;
        this.content = content;
        this.userInfo = userInfo;
        this.floor = floor;
        this.pubTime = pubTime;
        this.commentNum = commentNum;
        this.upNum = upNum;
        this.seq = seq;
        this.photos = photos;
        this.videos = videos;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.commentId = jceInputStream.readString(0, true);
        this.feedId = jceInputStream.readString(1, true);
        this.fanTuanId = jceInputStream.readString(2, true);
        this.parentId = jceInputStream.readString(3, true);
        this.content = jceInputStream.readString(4, true);
        this.userInfo = (ActorInfo) jceInputStream.read(cache_userInfo, 5, true);
        this.floor = jceInputStream.read(this.floor, 6, true);
        // Passing the long field as the first argument selects the long overload, so tag 7 keeps
        // its full 64-bit range.
        this.pubTime = jceInputStream.read(this.pubTime, 7, true);
        this.commentNum = jceInputStream.readString(8, false);
        this.upNum = jceInputStream.readString(9, false);
        this.seq = jceInputStream.readString(10, false);
        // The raw ArrayList cast is unchecked; the element type comes from the template list's
        // single element.
        this.photos = (ArrayList) jceInputStream.read(cache_photos, 11, false);
        this.videos = (ArrayList) jceInputStream.read(cache_videos, 12, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.commentId, 0);
        jceOutputStream.write(this.feedId, 1);
        jceOutputStream.write(this.fanTuanId, 2);
        jceOutputStream.write(this.parentId, 3);
        jceOutputStream.write(this.content, 4);
        jceOutputStream.write(this.userInfo, 5);
        jceOutputStream.write(this.floor, 6);
        jceOutputStream.write(this.pubTime, 7);
        if (this.commentNum != null) {
            jceOutputStream.write(this.commentNum, 8);
        }
        if (this.upNum != null) {
            jceOutputStream.write(this.upNum, 9);
        }
        if (this.seq != null) {
            jceOutputStream.write(this.seq, 10);
        }
        if (this.photos != null) {
            jceOutputStream.write(this.photos, 11);
        }
        if (this.videos != null) {
            jceOutputStream.write(this.videos, 12);
        }
    }
}
