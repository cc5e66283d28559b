/*
 * Represents one comment in a fanTuan thread and moves it through the JCE tagged format under tags
 * 0 to 14. Tags 0 to 9 are written with no null checks, and readFrom requires tags 0 to 7. Tags 10
 * to 14 are optional in both directions. The static cache_ objects are templates that tell the
 * reader which struct or list element type to build for tags 3, 5, 11, 12, 13 and 14.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FanTuanCommentItem extends JceStruct {
    static FanTuanCommentParentItem cache_parentItem = new FanTuanCommentParentItem();
    static ActorInfo cache_userInfo = new ActorInfo();
    static ArrayList<CommonDownloadImageData> cache_photos = new ArrayList<>();
    static ArrayList<CommonVideoData> cache_videos;
    static Action cache_action;
    static ActorInfo cache_fanTuanInfo;
    public String commentId = "";
    public String rootFeedId = "";
    public String fanTuanId = "";
    public FanTuanCommentParentItem parentItem = null;
    public String content = "";
    public ActorInfo userInfo = null;
    public int floor = 0;
    /**
     * pubTime is required on read. commentNum and upNum fall back to their current values when
     * tags 8 and 9 are missing, for example 0 on a new item.
     */
    public long pubTime = 0;
    public long commentNum = 0;
    public long upNum = 0;
    public String seq = "";
    public ArrayList<CommonDownloadImageData> photos = null;
    public ArrayList<CommonVideoData> videos = null;
    public Action action = null;
    public ActorInfo fanTuanInfo = null;

    public FanTuanCommentItem() {
    }

    /**
     * Keeps each argument by reference with no copying. writeTo later sends parentItem, userInfo
     * and the strings under tags 0 to 4 without null checks.
     */
    public FanTuanCommentItem(String commentId, String rootFeedId, String fanTuanId, FanTuanCommentParentItem parentItem, String content, ActorInfo userInfo, int floor, long pubTime, long commentNum, long upNum, String seq, ArrayList<CommonDownloadImageData> photos, ArrayList<CommonVideoData> videos, Action action, ActorInfo fanTuanInfo) {
        this.commentId = commentId;
        this.rootFeedId = rootFeedId;
        this.fanTuanId = fanTuanId;
        this.parentItem = parentItem;
        this.content = content;
        this.userInfo = userInfo;
        this.floor = floor;
        this.pubTime = pubTime;
        this.commentNum = commentNum;
        this.upNum = upNum;
        this.seq = seq;
        this.photos = photos;
        this.videos = videos;
        this.action = action;
        this.fanTuanInfo = fanTuanInfo;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.commentId, 0);
        jceOutputStream.write(this.rootFeedId, 1);
        jceOutputStream.write(this.fanTuanId, 2);
        jceOutputStream.write(this.parentItem, 3);
        jceOutputStream.write(this.content, 4);
        jceOutputStream.write(this.userInfo, 5);
        jceOutputStream.write(this.floor, 6);
        jceOutputStream.write(this.pubTime, 7);
        jceOutputStream.write(this.commentNum, 8);
        jceOutputStream.write(this.upNum, 9);
        // From tag 10 on, null fields are skipped, which matches readFrom's optional reads for the
        // same tags.
        if (this.seq != null) {
            jceOutputStream.write(this.seq, 10);
        }
        if (this.photos != null) {
            jceOutputStream.write(this.photos, 11);
        }
        if (this.videos != null) {
            jceOutputStream.write(this.videos, 12);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 13);
        }
        if (this.fanTuanInfo != null) {
            jceOutputStream.write(this.fanTuanInfo, 14);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Required reads for tags 0 to 7 mean a stream missing commentId, rootFeedId, fanTuanId,
        // parentItem, content, userInfo, floor or pubTime fails to decode.
        this.commentId = jceInputStream.readString(0, true);
        this.rootFeedId = jceInputStream.readString(1, true);
        this.fanTuanId = jceInputStream.readString(2, true);
        this.parentItem = (FanTuanCommentParentItem) jceInputStream.read(cache_parentItem, 3, true);
        this.content = jceInputStream.readString(4, true);
        this.userInfo = (ActorInfo) jceInputStream.read(cache_userInfo, 5, true);
        this.floor = jceInputStream.read(this.floor, 6, true);
        this.pubTime = jceInputStream.read(this.pubTime, 7, true);
        this.commentNum = jceInputStream.read(this.commentNum, 8, false);
        this.upNum = jceInputStream.read(this.upNum, 9, false);
        this.seq = jceInputStream.readString(10, false);
        this.photos = (ArrayList) jceInputStream.read(cache_photos, 11, false);
        this.videos = (ArrayList) jceInputStream.read(cache_videos, 12, false);
        this.action = (Action) jceInputStream.read(cache_action, 13, false);
        this.fanTuanInfo = (ActorInfo) jceInputStream.read(cache_fanTuanInfo, 14, false);
    }

    static {
        // cache_photos was already created by its field initializer, which runs first because it
        // comes earlier in textual order. Only its sample element is added here, and the remaining
        // templates are created fresh.
        cache_photos.add(new CommonDownloadImageData());
        cache_videos = new ArrayList<>();
        cache_videos.add(new CommonVideoData());
        cache_action = new Action();
        cache_fanTuanInfo = new ActorInfo();
    }
}
