/*
 * Bundles the inputs of a pause-ad request and serializes them as optional JCE tags 0 to 8: video,
 * VIP state, page, offline, platform and SDK structs, a screen mode, a string list and a free-flow
 * item. Nested structs and the list are read through static template instances that give the
 * reader each field's type. Two of these templates are built in the static block at the end of the
 * class. writeTo emits both int fields unconditionally and each reference field only when
 * non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdPauseRequest extends JceStruct {
    /**
     * These shared static templates give readFrom the types to decode for tags 0, 2, 3, 4 and 5.
     */
    static AdVideoInfo s_adVideoInfo = new AdVideoInfo();
    static int s_adVipState = 0;
    static AdPageInfo s_adPageInfo = new AdPageInfo();
    static AdOfflineInfo s_adOfflineInfo = new AdOfflineInfo();
    static AdVideoPlatformInfo s_adVideoPlatformInfo = new AdVideoPlatformInfo();
    static AdSdkRequestInfo s_adSdkRequestInfo = new AdSdkRequestInfo();
    static int s_screenMode = 0;
    static ArrayList<String> s_requestAdHistory;
    static AdFreeFlowItem s_freeFlowItem;
    public AdVideoInfo adVideoInfo;
    public int adVipState;
    public AdPageInfo adPageInfo;
    public AdOfflineInfo adOfflineInfo;
    public AdVideoPlatformInfo adVideoPlatformInfo;
    public AdSdkRequestInfo adSdkRequestInfo;
    public int screenMode;
    public ArrayList<String> requestAdHistory;
    public AdFreeFlowItem freeFlowItem;

    public AdPauseRequest() {
        this.adVideoInfo = null;
        this.adVipState = 0;
        this.adPageInfo = null;
        this.adOfflineInfo = null;
        this.adVideoPlatformInfo = null;
        this.adSdkRequestInfo = null;
        this.screenMode = 0;
        this.requestAdHistory = null;
        this.freeFlowItem = null;
    }

    public void readFrom(JceInputStream input) {
        this.adVideoInfo = (AdVideoInfo)input.read(s_adVideoInfo, 0, false);
        // The current field value is passed as the default for this optional int.
        this.adVipState = (int)input.read(this.adVipState, 1, false);
        this.adPageInfo = (AdPageInfo)input.read(s_adPageInfo, 2, false);
        this.adOfflineInfo = (AdOfflineInfo)input.read(s_adOfflineInfo, 3, false);
        this.adVideoPlatformInfo = (AdVideoPlatformInfo)input.read(s_adVideoPlatformInfo, 4, false);
        this.adSdkRequestInfo = (AdSdkRequestInfo)input.read(s_adSdkRequestInfo, 5, false);
        this.screenMode = input.read(this.screenMode, 6, false);
        this.requestAdHistory = (ArrayList)input.read(s_requestAdHistory, 7, false);
        this.freeFlowItem = (AdFreeFlowItem)input.read(s_freeFlowItem, 8, false);
    }

    public void writeTo(JceOutputStream output) {
        if(this.adVideoInfo != null) {
            output.write(this.adVideoInfo, 0);
        }

        // adVipState and screenMode are written even at 0. For example, a request with only
        // adVideoInfo set and screenMode 1 emits tags 0, 1 (value 0) and 6.
        output.write(this.adVipState, 1);
        if(this.adPageInfo != null) {
            output.write(this.adPageInfo, 2);
        }

        if(this.adOfflineInfo != null) {
            output.write(this.adOfflineInfo, 3);
        }

        if(this.adVideoPlatformInfo != null) {
            output.write(this.adVideoPlatformInfo, 4);
        }

        if(this.adSdkRequestInfo != null) {
            output.write(this.adSdkRequestInfo, 5);
        }

        output.write(this.screenMode, 6);
        // An empty but non-null list is still written at tag 7; only null omits it.
        if(this.requestAdHistory != null) {
            output.write(this.requestAdHistory, 7);
        }

        if(this.freeFlowItem != null) {
            output.write(this.freeFlowItem, 8);
        }

    }

    public AdPauseRequest(AdVideoInfo adVideoInfo, int adVipState, AdPageInfo adPageInfo, AdOfflineInfo adOfflineInfo, AdVideoPlatformInfo adVideoPlatformInfo, AdSdkRequestInfo adSdkRequestInfo, int screenMode, ArrayList<String> requestAdHistory, AdFreeFlowItem freeFlowItem) {
        this.adVideoInfo = null;
        this.adVipState = 0;
        this.adPageInfo = null;
        this.adOfflineInfo = null;
        this.adVideoPlatformInfo = null;
        this.adSdkRequestInfo = null;
        this.screenMode = 0;
        this.requestAdHistory = null;
        this.freeFlowItem = null;
        this.adVideoInfo = adVideoInfo;
        this.adVipState = adVipState;
        this.adPageInfo = adPageInfo;
        this.adOfflineInfo = adOfflineInfo;
        this.adVideoPlatformInfo = adVideoPlatformInfo;
        this.adSdkRequestInfo = adSdkRequestInfo;
        this.screenMode = screenMode;
        // The list is stored by reference, so later changes by the caller show up in what writeTo
        // sends.
        this.requestAdHistory = requestAdHistory;
        this.freeFlowItem = freeFlowItem;
    }

    static {
        // Static initializers run in source order, so this block fills the list and free-flow
        // templates after the inline ones and before any instance can call readFrom. The single
        // empty string marks the list's element type as String.
        s_requestAdHistory = new ArrayList();
        s_requestAdHistory.add("");
        s_freeFlowItem = new AdFreeFlowItem();
    }
}
