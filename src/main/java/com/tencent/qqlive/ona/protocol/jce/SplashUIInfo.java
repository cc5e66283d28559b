/*
 * Groups the picture, video and rich-media UI parts of a splash ad under JCE tags 0, 1 and 2, each
 * as an optional nested struct. writeTo writes only the parts that are set. readFrom reads each
 * tag using the shared static template of the matching type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SplashUIInfo extends JceStruct {

    /**
     * Type templates passed to the decoder for tags 0 to 2. They are created once at class load
     * and shared by every instance.
     */
    static SplashAdPictureInfo cache_pictureInfo = new SplashAdPictureInfo();
    static SplashAdVideoInfo cache_videoInfo = new SplashAdVideoInfo();
    static SplashAdMraidRichMediaInfo cache_richmediaInfo = new SplashAdMraidRichMediaInfo();

    /**
     * 开屏图片广告的UI结构
     */
    public SplashAdPictureInfo pictureInfo;

    /**
     * 开屏视频广告的UI结构
     */
    public SplashAdVideoInfo videoInfo;

    /**
     * 富媒体广告的UI结构
     */
    public SplashAdMraidRichMediaInfo richmediaInfo;

    /**
     * All three parts start null, so a default instance writes no fields at all.
     */
    public SplashUIInfo() {
        this.pictureInfo = null;
        this.videoInfo = null;
        this.richmediaInfo = null;
    }

    public SplashUIInfo(SplashAdPictureInfo pictureInfo, SplashAdVideoInfo videoInfo, SplashAdMraidRichMediaInfo richmediaInfo) {
        this.pictureInfo = pictureInfo;
        this.videoInfo = videoInfo;
        this.richmediaInfo = richmediaInfo;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.pictureInfo = (SplashAdPictureInfo) jceInputStream.read(cache_pictureInfo, 0, false);
        this.videoInfo = (SplashAdVideoInfo) jceInputStream.read(cache_videoInfo, 1, false);
        this.richmediaInfo = (SplashAdMraidRichMediaInfo) jceInputStream.read(cache_richmediaInfo, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.pictureInfo != null) {
            jceOutputStream.write(this.pictureInfo, 0);
        }
        if (this.videoInfo != null) {
            jceOutputStream.write(this.videoInfo, 1);
        }
        if (this.richmediaInfo != null) {
            jceOutputStream.write(this.richmediaInfo, 2);
        }
    }
}
