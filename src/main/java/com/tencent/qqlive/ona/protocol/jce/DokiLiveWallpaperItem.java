/*
 * Serializes one wallpaper entry: a required CircleShortVideoUrl at tag 0, then an optional GIF
 * URL, ActorInfo, data key, report key, report params and Action at tags 1 to 6. readFrom pulls
 * each tag in ascending order and writeTo emits them in the same order. Any null optional field is
 * skipped, so its tag is simply absent from the output. Only videoInfo is required, so it alone is
 * written without a null check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiLiveWallpaperItem extends JceStruct {
    /**
     * Static type prototypes for the three struct-valued tags 0, 2 and 6; all instances share
     * them.
     */
    static CircleShortVideoUrl cache_videoInfo = new CircleShortVideoUrl();
    static ActorInfo cache_userInfo = new ActorInfo();
    static Action cache_action = new Action();

    public String preViewGifUrl = "";
    public String liveWallpaperDataKey = "";
    public String reportKey = "";
    public String reportParams = "";
    public DokiLiveWallpaperItem()
    {
        this.videoInfo = null;
        this.userInfo = null;
        this.action = null;
    }

    public DokiLiveWallpaperItem(CircleShortVideoUrl circleShortVideoUrl, String preViewGifUrl, ActorInfo actorInfo, String liveWallpaperDataKey, String reportKey, String reportParams, Action action)
    {
        this.videoInfo = circleShortVideoUrl;
        this.preViewGifUrl = preViewGifUrl;
        this.userInfo = actorInfo;
        this.liveWallpaperDataKey = liveWallpaperDataKey;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.action = action;
    }

    public void readFrom(JceInputStream jceInputStream)
    {
        // Tag 0 is read with required set, so a stream lacking it makes readFrom fail rather than
        // leave videoInfo null.
        this.videoInfo = (CircleShortVideoUrl) jceInputStream.read(cache_videoInfo, 0, true);
        this.preViewGifUrl =  jceInputStream.readString(1, false);
        this.userInfo = (ActorInfo) jceInputStream.read(cache_userInfo, 2, false);
        this.liveWallpaperDataKey =  jceInputStream.readString(3, false);
        this.reportKey =  jceInputStream.readString(4, false);
        this.reportParams =  jceInputStream.readString(5, false);
        this.action = (Action) jceInputStream.read(cache_action, 6, false);
    }

    public void writeTo(JceOutputStream jceOutputStream)
    {
        // No null check here, so videoInfo must be set first; the no-arg constructor leaves it
        // null.
        jceOutputStream.write(this.videoInfo, 0);
        if(null != this.preViewGifUrl)
        {
            jceOutputStream.write(this.preViewGifUrl, 1);
        }

        if(null != this.userInfo)
        {
            jceOutputStream.write(this.userInfo, 2);
        }

        if(null != this.liveWallpaperDataKey)
        {
            jceOutputStream.write(this.liveWallpaperDataKey, 3);
        }

        if(null != this.reportKey)
        {
            jceOutputStream.write(this.reportKey, 4);
        }

        if(null != this.reportParams)
        {
            jceOutputStream.write(this.reportParams, 5);
        }

        if(null != this.action)
        {
            jceOutputStream.write(this.action, 6);
        }

    }

    public CircleShortVideoUrl videoInfo;
    public ActorInfo userInfo;
    public Action action;
}
