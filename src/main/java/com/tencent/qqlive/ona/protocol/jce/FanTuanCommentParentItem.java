/*
 * Carries a parent comment and converts it to and from the Jce tagged binary format using tags 0
 * to 4, in the same ascending order for reading and writing. Tags 0 to 2 (id, author, text) are
 * required on read and written unconditionally, so they must be set before writeTo. The photo and
 * video lists at tags 3 and 4 are optional on read and written only when non-null. The static
 * cache fields are shared by all instances and serve the decoder as type templates.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FanTuanCommentParentItem extends JceStruct {
    /**
     * Each cache list gets exactly one element in the static block below, and that element tells
     * the decoder which element type to build for tags 3 and 4.
     */
    static ArrayList<CommonDownloadImageData> cache_photos;
    static ArrayList<CommonVideoData> cache_videos;
    static ActorInfo cache_userInfo = new ActorInfo();
    public String content = "";
    public ArrayList<CommonDownloadImageData> photos = null;
    public String primaryId = "";
    public ArrayList<CommonVideoData> videos = null;
    public ActorInfo userInfo = null;

    static {
        cache_photos = new ArrayList<>();
        cache_photos.add(new CommonDownloadImageData());
        cache_videos = new ArrayList<>();
        cache_videos.add(new CommonVideoData());
    }

    public FanTuanCommentParentItem() {
    }

    public FanTuanCommentParentItem(String primaryId, ActorInfo userInfo, String content, ArrayList<CommonDownloadImageData> photos, ArrayList<CommonVideoData> videos) {
        this.primaryId = primaryId;
        this.userInfo = userInfo;
        this.content = content;
        this.photos = photos;
        this.videos = videos;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.primaryId = jceInputStream.readString(0, true);
        this.userInfo = (ActorInfo) jceInputStream.read(cache_userInfo, 1, true);
        this.content = jceInputStream.readString(2, true);
        this.photos = (ArrayList) jceInputStream.read(cache_photos, 3, false);
        this.videos = (ArrayList) jceInputStream.read(cache_videos, 4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.primaryId, 0);
        jceOutputStream.write(this.userInfo, 1);
        jceOutputStream.write(this.content, 2);
        if (this.photos != null) {
            jceOutputStream.write(this.photos, 3);
        }
        if (this.videos != null) {
            jceOutputStream.write(this.videos, 4);
        }
    }
}
