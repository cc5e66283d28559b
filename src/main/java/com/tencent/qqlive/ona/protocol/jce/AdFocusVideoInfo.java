/*
 * Holds the settings for one ad focus video as a JCE struct, so it can travel as tagged binary
 * fields. readFrom and writeTo walk the same thirteen tags, 0 through 12, in the same order. Each
 * tag must stay tied to the same field on both sides, or a peer will decode values into the wrong
 * fields. The two nested structs use the shared static cache objects to tell the stream which type
 * to decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdFocusVideoInfo extends JceStruct {
    /**
     * Shared by all instances; readFrom passes it only to tell the stream which type to decode at
     * tag 9, and the result is cast back to AdTipItem.
     */
    static AdTipItem cache_adTipItem = new AdTipItem();
    static AdFocusPlayFinishMaskInfo cache_maskInfo = new AdFocusPlayFinishMaskInfo();
    public AdTipItem adTipItem = null;
    public int fileSize = 0;
    public boolean isAutoPlayer = true;
    public AdFocusPlayFinishMaskInfo maskInfo = null;
    public boolean muted = true;
    public int openType = 0;
    public int playDuration = 0;
    public int soundRate = 0;
    public String vid = "";
    public int videoUIType = 0;
    public int volume = 0;
    public String wifiPreLoadedTips = "";
    public int wifiPreLoadedTipsShowDuration = 0;

    public AdFocusVideoInfo() {
    }

    public AdFocusVideoInfo(String vid, int volume, boolean muted, int soundRate, int fileSize, int openType,
            int videoUIType, boolean isAutoPlayer, int playDuration, AdTipItem adTipItem,
            AdFocusPlayFinishMaskInfo maskInfo, String wifiPreLoadedTips, int wifiPreLoadedTipsShowDuration) {
        this.vid = vid;
        this.volume = volume;
        this.muted = muted;
        this.soundRate = soundRate;
        this.fileSize = fileSize;
        this.openType = openType;
        this.videoUIType = videoUIType;
        this.isAutoPlayer = isAutoPlayer;
        this.playDuration = playDuration;
        this.adTipItem = adTipItem;
        this.maskInfo = maskInfo;
        this.wifiPreLoadedTips = wifiPreLoadedTips;
        this.wifiPreLoadedTipsShowDuration = wifiPreLoadedTipsShowDuration;
    }

    public final void readFrom(JceInputStream stream) {
        // Strings pass no fallback value, so the result comes from the stream alone rather than
        // from the field's current value.
        this.vid = stream.readString(0, false);
        // Each numeric or boolean read passes the field's current value as the fallback for an
        // absent tag; for example, a stream without tag 2 leaves muted at true on a freshly built
        // object.
        this.volume = stream.read(this.volume, 1, false);
        this.muted = stream.read(this.muted, 2, false);
        this.soundRate = stream.read(this.soundRate, 3, false);
        this.fileSize = stream.read(this.fileSize, 4, false);
        this.openType = stream.read(this.openType, 5, false);
        this.videoUIType = stream.read(this.videoUIType, 6, false);
        this.isAutoPlayer = stream.read(this.isAutoPlayer, 7, false);
        this.playDuration = stream.read(this.playDuration, 8, false);
        this.adTipItem = (AdTipItem) stream.read(cache_adTipItem, 9, false);
        this.maskInfo = (AdFocusPlayFinishMaskInfo) stream.read(cache_maskInfo, 10, false);
        this.wifiPreLoadedTips = stream.readString(11, false);
        this.wifiPreLoadedTipsShowDuration = stream.read(this.wifiPreLoadedTipsShowDuration, 12, false);
    }

    public final void writeTo(JceOutputStream stream) {
        // Only the string and struct fields are guarded: a null one is skipped and its tag is left
        // out of the stream, while every primitive field is always written.
        if (this.vid != null) {
            stream.write(this.vid, 0);
        }
        stream.write(this.volume, 1);
        stream.write(this.muted, 2);
        stream.write(this.soundRate, 3);
        stream.write(this.fileSize, 4);
        stream.write(this.openType, 5);
        stream.write(this.videoUIType, 6);
        stream.write(this.isAutoPlayer, 7);
        stream.write(this.playDuration, 8);
        if (this.adTipItem != null) {
            stream.write(this.adTipItem, 9);
        }
        if (this.maskInfo != null) {
            stream.write(this.maskInfo, 10);
        }
        if (this.wifiPreLoadedTips != null) {
            stream.write(this.wifiPreLoadedTips, 11);
        }
        stream.write(this.wifiPreLoadedTipsShowDuration, 12);
    }
}
