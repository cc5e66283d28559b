/*
 * Serializes a picture wallpaper entry: a required CircleMsgImageUrl at tag 0, then an optional
 * ActorInfo, data key, report key, report params and Action at tags 1 to 5. Its layout follows
 * DokiLiveWallpaperItem, with the video and GIF fields replaced by one image field. That shifts
 * each later tag down by one: userInfo moves from tag 2 to 1 and action from 6 to 5. Only tag 0 is
 * required on read and written unconditionally; null optional fields are left out.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiPicWallPaperItem extends JceStruct {
    /**
     * Static type prototypes for tags 0, 1 and 5, shared by all instances.
     */
    static CircleMsgImageUrl cache_imageInfo = new CircleMsgImageUrl();
    static ActorInfo cache_userInfo = new ActorInfo();
    static Action cache_action = new Action();

    public String wallpaperDataKey = "";
    public String reportKey = "";
    public String reportParams = "";
    public DokiPicWallPaperItem()
    {
        this.imageInfo = null;
        this.userInfo = null;
        this.action = null;
    }

    public DokiPicWallPaperItem(CircleMsgImageUrl circleMsgImageUrl, ActorInfo actorInfo, String wallpaperDataKey, String reportKey, String reportParams, Action action)
    {
        this.imageInfo = circleMsgImageUrl;
        this.userInfo = actorInfo;
        this.wallpaperDataKey = wallpaperDataKey;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.action = action;
    }

    public void readFrom(JceInputStream jceInputStream)
    {
        this.imageInfo = (CircleMsgImageUrl) jceInputStream.read(cache_imageInfo, 0, true);
        this.userInfo = (ActorInfo) jceInputStream.read(cache_userInfo, 1, false);
        this.wallpaperDataKey =  jceInputStream.readString(2, false);
        this.reportKey =  jceInputStream.readString(3, false);
        this.reportParams =  jceInputStream.readString(4, false);
        this.action = (Action) jceInputStream.read(cache_action, 5, false);
    }

    public void writeTo(JceOutputStream jceOutputStream)
    {
        // No guard here: set imageInfo before writing, as the no-arg constructor leaves it null
        // and readFrom requires tag 0.
        jceOutputStream.write(this.imageInfo, 0);
        if(null != this.userInfo)
        {
            jceOutputStream.write(this.userInfo, 1);
        }

        if(null != this.wallpaperDataKey)
        {
            jceOutputStream.write(this.wallpaperDataKey, 2);
        }

        if(null != this.reportKey)
        {
            jceOutputStream.write(this.reportKey, 3);
        }

        if(null != this.reportParams)
        {
            jceOutputStream.write(this.reportParams, 4);
        }

        if(null != this.action)
        {
            jceOutputStream.write(this.action, 5);
        }

    }

    public CircleMsgImageUrl imageInfo;
    public ActorInfo userInfo;
    public Action action;
}
