/*
 * Describes an image entry as a JCE struct. It holds a required image URL under tag 0, then an
 * optional preview URL, an int video flag, an action, mark labels, two Image structs, a
 * short-video struct and two report strings under tags 1 to 9. writeTo writes imageUrl and
 * videoFlag unconditionally and each other field only when non-null. readFrom reads the same tags
 * in the same order, with only tag 0 required, using the static samples as type templates.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VideoImage extends JceStruct {
    static Action cache_action;
    static Image cache_image;
    static Image cache_imagePre;
    /**
     * Sample list holding one MarkLabel, so readFrom knows the element type for tag 4.
     */
    static ArrayList<MarkLabel> cache_markLabelList;
    static CircleShortVideoUrl cache_video;
    public String imageUrl = "";
    public String imagePreUrl = "";
    public int videoFlag = 0;
    public Action action = null;
    public ArrayList<MarkLabel> markLabelList = null;
    public Image image = null;
    public Image imagePre = null;
    public CircleShortVideoUrl video = null;
    public String reportKey = "";
    public String reportParams = "";

    static {
        cache_action = new Action();
        cache_markLabelList = new ArrayList<>();
        cache_markLabelList.add(new MarkLabel());
        cache_image = new Image();
        cache_imagePre = new Image();
        cache_video = new CircleShortVideoUrl();
    }

    public VideoImage() {
    }

    public VideoImage(String imageUrl, String imagePreUrl, int videoFlag, Action action, ArrayList<MarkLabel> markLabelList, Image image, Image imagePre, CircleShortVideoUrl video, String reportKey, String reportParams) {
        this.imageUrl = imageUrl;
        this.imagePreUrl = imagePreUrl;
        this.videoFlag = videoFlag;
        this.action = action;
        this.markLabelList = markLabelList;
        this.image = image;
        this.imagePre = imagePre;
        this.video = video;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // imageUrl has no null guard, matching its required read, so it must be non-null when
        // encoding. Its initializer gives it an empty string.
        jceOutputStream.write(this.imageUrl, 0);
        if (this.imagePreUrl != null) {
            jceOutputStream.write(this.imagePreUrl, 1);
        }
        // videoFlag is a primitive, so it is always present in the stream even though readFrom
        // treats tag 2 as optional.
        jceOutputStream.write(this.videoFlag, 2);
        if (this.action != null) {
            jceOutputStream.write(this.action, 3);
        }
        if (this.markLabelList != null) {
            jceOutputStream.write(this.markLabelList, 4);
        }
        if (this.image != null) {
            jceOutputStream.write(this.image, 5);
        }
        if (this.imagePre != null) {
            jceOutputStream.write(this.imagePre, 6);
        }
        if (this.video != null) {
            jceOutputStream.write(this.video, 7);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 8);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 9);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Only tag 0 is required. If tag 2 is missing, videoFlag keeps its current value, which is
        // 0 on a new object.
        this.imageUrl = jceInputStream.readString(0, true);
        this.imagePreUrl = jceInputStream.readString(1, false);
        this.videoFlag = jceInputStream.read(this.videoFlag, 2, false);
        this.action = (Action) jceInputStream.read(cache_action, 3, false);
        this.markLabelList = (ArrayList) jceInputStream.read(cache_markLabelList, 4, false);
        // image and imagePre share the Image type but each reads with its own sample, under tags 5
        // and 6 respectively.
        this.image = (Image) jceInputStream.read(cache_image, 5, false);
        this.imagePre = (Image) jceInputStream.read(cache_imagePre, 6, false);
        this.video = (CircleShortVideoUrl) jceInputStream.read(cache_video, 7, false);
        this.reportKey = jceInputStream.readString(8, false);
        this.reportParams = jceInputStream.readString(9, false);
    }
}
