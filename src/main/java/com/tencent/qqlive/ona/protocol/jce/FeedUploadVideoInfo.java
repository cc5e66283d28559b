/*
 * Describes an uploaded video for a feed: its vid, cover image, title, type, music details,
 * category and tag list, encoded as JCE tags 0 to 8. vid and videoType are always written, and
 * every other member is written only when non-null. On read only tag 0 (vid) is required, so a
 * stream needs just that tag to pass the required checks.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FeedUploadVideoInfo extends JceStruct {
    /**
     * Shared templates: a category struct for tag 7 and a one-element UploadVideoTagInfo list for
     * tag 8. They are passed to the reader so it can build the right types.
     */
    static UploadVideoCategoryInfo cache_categoryInfo = new UploadVideoCategoryInfo();
    static ArrayList<UploadVideoTagInfo> cache_videoTagList;
    public UploadVideoCategoryInfo categoryInfo = null;
    public String imgUrl = "";
    public String musicImgUrl = "";
    public String musicTitle = "";
    public String musicVid = "";
    public String title = "";
    public ArrayList<UploadVideoTagInfo> videoTagList = null;
    public int videoType = 0;
    public String vid = "";

    static {
        cache_videoTagList = new ArrayList<>();
        cache_videoTagList.add(new UploadVideoTagInfo());
    }

    public FeedUploadVideoInfo() {
    }

    /**
     * Argument order matches tag order 0 to 8, unlike the order of the field declarations.
     */
    public FeedUploadVideoInfo(String vid, String imgUrl, String title, int videoType, String musicVid, String musicImgUrl, String musicTitle, UploadVideoCategoryInfo categoryInfo, ArrayList<UploadVideoTagInfo> videoTagList) {
        this.vid = vid;
        this.imgUrl = imgUrl;
        this.title = title;
        this.videoType = videoType;
        this.musicVid = musicVid;
        this.musicImgUrl = musicImgUrl;
        this.musicTitle = musicTitle;
        this.categoryInfo = categoryInfo;
        this.videoTagList = videoTagList;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // vid goes out unconditionally, matching readFrom's required tag 0, so callers are
        // expected to keep it non-null.
        jceOutputStream.write(this.vid, 0);
        if (this.imgUrl != null) {
            jceOutputStream.write(this.imgUrl, 1);
        }
        if (this.title != null) {
            jceOutputStream.write(this.title, 2);
        }
        jceOutputStream.write(this.videoType, 3);
        if (this.musicVid != null) {
            jceOutputStream.write(this.musicVid, 4);
        }
        if (this.musicImgUrl != null) {
            jceOutputStream.write(this.musicImgUrl, 5);
        }
        if (this.musicTitle != null) {
            jceOutputStream.write(this.musicTitle, 6);
        }
        if (this.categoryInfo != null) {
            jceOutputStream.write(this.categoryInfo, 7);
        }
        if (this.videoTagList != null) {
            jceOutputStream.write(this.videoTagList, 8);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.vid = jceInputStream.readString(0, true);
        this.imgUrl = jceInputStream.readString(1, false);
        this.title = jceInputStream.readString(2, false);
        // videoType is an optional int. Its current value is passed as the value to keep when tag
        // 3 is absent, so a fresh instance stays at 0.
        this.videoType = jceInputStream.read(this.videoType, 3, false);
        this.musicVid = jceInputStream.readString(4, false);
        this.musicImgUrl = jceInputStream.readString(5, false);
        this.musicTitle = jceInputStream.readString(6, false);
        this.categoryInfo = (UploadVideoCategoryInfo) jceInputStream.read(cache_categoryInfo, 7, false);
        this.videoTagList = (ArrayList) jceInputStream.read(cache_videoTagList, 8, false);
    }
}
