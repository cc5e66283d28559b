/*
 * Describes one short video entry, with ids, URLs, a time value, a file size and an optional
 * nested Action. It converts the entry to and from JCE tagged binary. The first four tags (vid,
 * h5Url, time, imageUrl) are required on read and are written with no null check. Tags 4 to 13 are
 * optional: their strings and the Action are written only when non-null, while the boolean and the
 * long are written every time. A static Action prototype gives the decoder the type for tag 13.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleShortVideoUrl extends JceStruct {
    public String vid;
    public String h5Url;
    public long time;
    public String imageUrl;

    /**
     * Every string starts empty, the time and videoFileSize fields start at 0, isDemoVideo starts
     * false and immersiveAction starts null.
     */
    public CircleShortVideoUrl() {
        this.vid = "";
        this.h5Url = "";
        this.time = 0L;
        this.imageUrl = "";
        this.playUrl = "";
        this.description = "";
        this.isDemoVideo = false;
        this.reportParams = "";
        this.originVid = "";
        this.videoFileSize = 0L;
        this.reportKey = "";
        this.title = "";
        this.originCid = "";
        this.immersiveAction = null;
    }

    public String playUrl;
    public String description;
    public boolean isDemoVideo;
    public String reportParams;
    public String originVid;
    public long videoFileSize;
    public String reportKey;
    public String title;
    public String originCid;
    public Action immersiveAction;

    /**
     * Every field is reset to its default and then overwritten by its argument. A null string
     * passed for one of tags 0 to 3 is stored as given, even though writeTo writes those tags with
     * no check.
     */
    public CircleShortVideoUrl(String vid, String h5Url, long time, String imageUrl, String playUrl, String description, boolean isDemoVideo, String reportParams, String originVid, long videoFileSize, String reportKey, String title, String originCid, Action immersiveAction) {
        this.vid = "";
        this.h5Url = "";
        this.time = 0L;
        this.imageUrl = "";
        this.playUrl = "";
        this.description = "";
        this.isDemoVideo = false;
        this.reportParams = "";
        this.originVid = "";
        this.videoFileSize = 0L;
        this.reportKey = "";
        this.title = "";
        this.originCid = "";
        this.immersiveAction = null;
        this.vid = vid;
        this.h5Url = h5Url;
        this.time = time;
        this.imageUrl = imageUrl;
        this.playUrl = playUrl;
        this.description = description;
        this.isDemoVideo = isDemoVideo;
        this.reportParams = reportParams;
        this.originVid = originVid;
        this.videoFileSize = videoFileSize;
        this.reportKey = reportKey;
        this.title = title;
        this.originCid = originCid;
        this.immersiveAction = immersiveAction;
    }

    /**
     * The order and tags here must mirror readFrom, because each value is found by its tag number.
     */
    public void writeTo(JceOutputStream ajce) {
        // Tags 0 to 3 are written with no null check because readFrom requires all four of them.
        ajce.write(this.vid, 0);
        ajce.write(this.h5Url, 1);
        ajce.write(this.time, 2);
        ajce.write(this.imageUrl, 3);
        if (this.playUrl != null) {
            ajce.write(this.playUrl, 4);
        }
        if (this.description != null) {
            ajce.write(this.description, 5);
        }
        // isDemoVideo at tag 6 and videoFileSize at tag 9 are primitives, so they are present in
        // every encoding even when they are false or 0.
        ajce.write(this.isDemoVideo, 6);
        if (this.reportParams != null) {
            ajce.write(this.reportParams, 7);
        }
        if (this.originVid != null) {
            ajce.write(this.originVid, 8);
        }
        ajce.write(this.videoFileSize, 9);
        if (this.reportKey != null) {
            ajce.write(this.reportKey, 10);
        }
        if (this.title != null) {
            ajce.write(this.title, 11);
        }
        if (this.originCid != null) {
            ajce.write(this.originCid, 12);
        }
        if (this.immersiveAction != null) {
            ajce.write(this.immersiveAction, 13);
        }
    }

    /**
     * A shared prototype passed to the decoder so that tag 13 is built as an Action.
     */
    static Action cache_immersiveAction;

    static {
        cache_immersiveAction = new Action();
    }

    /**
     * An absent optional primitive tag keeps the current field value. For example, videoFileSize
     * stays 0 on a fresh instance when tag 9 is missing.
     */
    public void readFrom(JceInputStream jce) {
        this.vid = jce.readString(0, true);
        this.h5Url = jce.readString(1, true);
        this.time = jce.read(this.time, 2, true);
        this.imageUrl = jce.readString(3, true);
        this.playUrl = jce.readString(4, false);
        this.description = jce.readString(5, false);
        this.isDemoVideo = jce.read(this.isDemoVideo, 6, false);
        this.reportParams = jce.readString(7, false);
        this.originVid = jce.readString(8, false);
        this.videoFileSize = jce.read(this.videoFileSize, 9, false);
        this.reportKey = jce.readString(10, false);
        this.title = jce.readString(11, false);
        this.originCid = jce.readString(12, false);
        this.immersiveAction = (Action) jce.read((JceStruct) CircleShortVideoUrl.cache_immersiveAction, 13, false);
    }
}
