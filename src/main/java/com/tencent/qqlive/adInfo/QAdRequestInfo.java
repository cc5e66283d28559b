package com.tencent.qqlive.adInfo;

import com.tencent.qqlive.ona.protocol.jce.AdFreeFlowItem;
import com.tencent.qqlive.ona.protocol.jce.AdOfflineInfo;
import com.tencent.qqlive.ona.protocol.jce.AdPageInfo;
import com.tencent.qqlive.ona.protocol.jce.AdSdkRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdVideoInfo;
import com.tencent.qqlive.ona.protocol.jce.AdVideoPlatformInfo;
import com.tencent.qqlive.ona.protocol.jce.LiveEventMsgInfo;

/**
 * What an ad request was made with, kept for its checks and reports: its id and ad type, the video
 * and page, the user's VIP state, offline and free-flow facts, and the session.
 */
public class QAdRequestInfo {
    public String mRequestId;
    public int mAdType;
    public long mVideoDuraion;
    public AdVideoInfo adVideoInfo;
    public AdPageInfo adPageInfo;
    public AdVideoPlatformInfo adVideoPlatformInfo;
    public AdSdkRequestInfo adSdkRequestInfo;
    public AdOfflineInfo adOfflineInfo;
    public AdFreeFlowItem adFreeFlowInfo;
    public LiveEventMsgInfo liveEventMsgInfo;
    public int adVipState;
    public int screenMode;
    public String sessionId;
    public boolean isPreload;
    public boolean isPreloadNext;
}
