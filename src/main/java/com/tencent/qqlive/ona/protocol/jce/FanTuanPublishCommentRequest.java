/*
 * Carries a new comment to and from the JCE tagged format: its text, parent and root ids, photos,
 * long videos, extension info and a numeric target type. writeTo emits tags 0 to 8 in order, and
 * readFrom reads the same tags in the same order with every tag optional. The static cache_
 * prototypes give the types of the nested struct and the lists.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FanTuanPublishCommentRequest extends JceStruct {
    /**
     * Static templates shared by all instances; each list holds one element so the decoder can
     * tell the element type.
     */
    static ArrayList<CircleUploadImageUrl> cache_photos = new ArrayList<>();
    static FanTuanExtInfo cache_stExtInfo = new FanTuanExtInfo();
    static ArrayList<FantuanLongVideo> cache_longVideos = new ArrayList<>();
    public String content = "";
    public String fanTuanId = "";
    public ArrayList<FantuanLongVideo> longVideos = null;
    public ArrayList<CircleUploadImageUrl> photos = null;
    public String parentId = "";
    public String rootId = "";
    public String seq = "";
    public FanTuanExtInfo stExtInfo = null;
    public int targetType = 0;

    public FanTuanPublishCommentRequest() {
    }

    public FanTuanPublishCommentRequest(String parentId, String content, String seq, ArrayList<CircleUploadImageUrl> photos,
                                        int targetType, FanTuanExtInfo stExtInfo, String rootId, String fanTuanId,
                                        ArrayList<FantuanLongVideo> longVideos) {
        this.parentId = parentId;
        this.content = content;
        this.seq = seq;
        this.photos = photos;
        this.targetType = targetType;
        this.stExtInfo = stExtInfo;
        this.rootId = rootId;
        this.fanTuanId = fanTuanId;
        this.longVideos = longVideos;
    }

    static {
        cache_photos.add(new CircleUploadImageUrl());
        cache_longVideos.add(new FantuanLongVideo());
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Every reference field is written only when non-null; for example a text-only comment
        // with photos and longVideos null emits no tags 3 and 8, and readFrom then leaves both
        // lists null.
        if (this.parentId != null) {
            jceOutputStream.write(this.parentId, 0);
        }
        if (this.content != null) {
            jceOutputStream.write(this.content, 1);
        }
        if (this.seq != null) {
            jceOutputStream.write(this.seq, 2);
        }
        if (this.photos != null) {
            jceOutputStream.write(this.photos, 3);
        }
        // targetType is a primitive and is always written, so tag 4 is present even when it is 0.
        jceOutputStream.write(this.targetType, 4);
        if (this.stExtInfo != null) {
            jceOutputStream.write(this.stExtInfo, 5);
        }
        if (this.rootId != null) {
            jceOutputStream.write(this.rootId, 6);
        }
        if (this.fanTuanId != null) {
            jceOutputStream.write(this.fanTuanId, 7);
        }
        if (this.longVideos != null) {
            jceOutputStream.write(this.longVideos, 8);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.parentId = jceInputStream.readString(0, false);
        this.content = jceInputStream.readString(1, false);
        this.seq = jceInputStream.readString(2, false);
        this.photos = (ArrayList) jceInputStream.read(cache_photos, 3, false);
        // The current targetType is the fallback when tag 4 is missing, so a fresh instance keeps
        // 0.
        this.targetType = jceInputStream.read(this.targetType, 4, false);
        this.stExtInfo = (FanTuanExtInfo) jceInputStream.read(cache_stExtInfo, 5, false);
        this.rootId = jceInputStream.readString(6, false);
        this.fanTuanId = jceInputStream.readString(7, false);
        this.longVideos = (ArrayList) jceInputStream.read(cache_longVideos, 8, false);
    }
}
