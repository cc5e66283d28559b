/*
 * Builds a request message of six tagged fields for a live corner request. Tag 0 holds live event
 * info, tag 1 video info, tag 2 an int VIP state, tag 3 page info, tag 4 platform info and tag 5
 * SDK request info. readFrom and writeTo visit tags 0 to 5 in the same order. Every field is
 * optional on read, and only the int is written unconditionally.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideLiveCornerRequest extends JceStruct {
    /**
     * Static type templates for the nested struct reads, shared by every instance of the request.
     */
    static LiveEventMsgInfo cache_liveEventMsgInfo = new LiveEventMsgInfo();
    static AdVideoInfo cache_adVideoInfo = new AdVideoInfo();
    static int cache_adVipState = 0;
    static AdPageInfo cache_adPageInfo = new AdPageInfo();
    static AdVideoPlatformInfo cache_adVideoPlatformInfo = new AdVideoPlatformInfo();
    static AdSdkRequestInfo cache_adSdkRequestInfo = new AdSdkRequestInfo();
    public AdPageInfo adPageInfo = null;
    public AdSdkRequestInfo adSdkRequestInfo = null;
    /**
     * Plain int, so it is never null and is always serialized. A value of 0 is written explicitly
     * rather than omitted.
     */
    public int adVipState = 0;
    public AdVideoInfo adVideoInfo = null;
    public AdVideoPlatformInfo adVideoPlatformInfo = null;
    public LiveEventMsgInfo liveEventMsgInfo = null;

    public AdInsideLiveCornerRequest() {
    }

    /**
     * Constructor parameters follow tag order 0 to 5 exactly, which is not the alphabetical order
     * of the field declarations.
     */
    public AdInsideLiveCornerRequest(LiveEventMsgInfo liveEventMsgInfo, AdVideoInfo adVideoInfo, int adVipState, AdPageInfo adPageInfo, AdVideoPlatformInfo adVideoPlatformInfo, AdSdkRequestInfo adSdkRequestInfo) {
        this.liveEventMsgInfo = liveEventMsgInfo;
        this.adVideoInfo = adVideoInfo;
        this.adVipState = adVipState;
        this.adPageInfo = adPageInfo;
        this.adVideoPlatformInfo = adVideoPlatformInfo;
        this.adSdkRequestInfo = adSdkRequestInfo;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.liveEventMsgInfo = (LiveEventMsgInfo) jceInputStream.read((JceStruct) cache_liveEventMsgInfo, 0, false);
        this.adVideoInfo = (AdVideoInfo) jceInputStream.read((JceStruct) cache_adVideoInfo, 1, false);
        // The current adVipState is passed as the default, so a missing tag 2 leaves it unchanged:
        // 0 on a fresh instance.
        this.adVipState = jceInputStream.read(this.adVipState, 2, false);
        this.adPageInfo = (AdPageInfo) jceInputStream.read((JceStruct) cache_adPageInfo, 3, false);
        this.adVideoPlatformInfo = (AdVideoPlatformInfo) jceInputStream.read((JceStruct) cache_adVideoPlatformInfo, 4, false);
        this.adSdkRequestInfo = (AdSdkRequestInfo) jceInputStream.read((JceStruct) cache_adSdkRequestInfo, 5, false);
    }

    /**
     * Nested structs are emitted only when set, so a caller can leave out any of them and still
     * produce a valid message.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.liveEventMsgInfo != null) {
            jceOutputStream.write((JceStruct) this.liveEventMsgInfo, 0);
        }
        if (this.adVideoInfo != null) {
            jceOutputStream.write((JceStruct) this.adVideoInfo, 1);
        }
        // Written between tags 1 and 3 without a null check, keeping tags in ascending order for
        // the reader.
        jceOutputStream.write(this.adVipState, 2);
        if (this.adPageInfo != null) {
            jceOutputStream.write((JceStruct) this.adPageInfo, 3);
        }
        if (this.adVideoPlatformInfo != null) {
            jceOutputStream.write((JceStruct) this.adVideoPlatformInfo, 4);
        }
        if (this.adSdkRequestInfo != null) {
            jceOutputStream.write((JceStruct) this.adSdkRequestInfo, 5);
        }
    }
}
