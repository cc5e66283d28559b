package com.tencent.qqlive.mediaad.impl;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.AdInsideEmptyItemWrapper;
import com.tencent.qqlive.mediaad.data.AdVideoItemWrapper;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.ona.protocol.jce.AdFreeFlowItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdOfflineInfo;
import com.tencent.qqlive.ona.protocol.jce.AdPageInfo;
import com.tencent.qqlive.ona.protocol.jce.AdSdkRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdVideoInfo;
import com.tencent.qqlive.ona.protocol.jce.AdVideoPlatformInfo;
import com.tencent.qqlive.playerinterface.QAdUserInfo;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.qadcommon.manager.QAdUserInfoManager;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadcore.utility.AdRequestParamUtils;
import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.qqlive.util.adloadchecker.QAdLoadCheckerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the parts of the ad requests of a video (pre, mid, post roll, pause, anchors) from the
 * player's video and user info, and the load reports of their answers.
 */
public class QAdVideoHelper {
    /**
     * Play type of a video played from the offline cache.
     */
    private static final int PLAY_TYPE_OFFLINE = 3;
    /**
     * Offline video types of a request: played from the cache, or on a mobile network (the cached
     * ad videos go with the request).
     */
    private static final int OFFLINE_TYPE_OFFLINE_PLAY = 1;
    private static final int OFFLINE_TYPE_MOBILE_NET = 2;
    private static final String KEY_PAGE = "page";

    /**
     * The request of a video roll (requestAdType 1 pre, 2 post, 4 mid); null without video info.
     * needWatchedVids sends the videos whose ads were watched to the end.
     */
    public static AdInsideVideoRequest makeAdInsideVideoRequest(Context context, QAdVideoInfo videoInfo, String definition,
                                                                QAdUserInfo userInfo, String requestId, int requestAdType,
                                                                boolean needWatchedVids) {
        if (videoInfo == null) {
            return null;
        }
        AdInsideVideoRequest request = new AdInsideVideoRequest();
        request.requestAdType = requestAdType;
        request.adVideoInfo = setVideoInfoToRequest(videoInfo, definition);
        request.adPageInfo = setAdPageInfoToRequest(videoInfo);
        request.adSdkRequestInfo = setAdSdkRequestInfoToRequest(requestId);
        request.adVideoPlatformInfo = setAdVideoPlatformInfoToRequest(requestId);
        request.freeFlowItem = makeFreeFlowInfo();
        request.adVipState = setUserInfoToRequest(userInfo);
        request.adOfflineInfo = setAdOfflineRequest(videoInfo, definition);
        request.screenMode = setScreenMode(videoInfo, context);
        if (needWatchedVids) {
            request.watchedVidList = QADInsideDataHelper.getWatchedVids();
        }
        return request;
    }

    public static AdVideoInfo setVideoInfoToRequest(QAdVideoInfo videoInfo, String definition) {
        AdVideoInfo adVideoInfo = new AdVideoInfo();
        if (videoInfo != null) {
            adVideoInfo.vid = safe(videoInfo.getVid());
            adVideoInfo.coverId = safe(videoInfo.getCid());
        }
        adVideoInfo.defn = safe(definition);
        return adVideoInfo;
    }

    /**
     * The vip state: 0 for a user who isn't vip, else the vip type (at least 1).
     */
    public static int setUserInfoToRequest(QAdUserInfo userInfo) {
        if (userInfo == null || !userInfo.isVip()) {
            return 0;
        }
        return Math.max(userInfo.getVipType(), 1);
    }

    /**
     * The page the video plays in (the "page" ad param) and its play mode.
     */
    public static AdPageInfo setAdPageInfoToRequest(QAdVideoInfo videoInfo) {
        AdPageInfo pageInfo = new AdPageInfo();
        if (videoInfo != null) {
            Map<String, Object> params = videoInfo.getAdParamsMap();
            Object page = params == null ? null : params.get(KEY_PAGE);
            pageInfo.page = page == null ? "" : String.valueOf(page);
            pageInfo.adPlayMode = "CONTROL".equals(videoInfo.getPlayMode()) ? 1 : 0;
        }
        return pageInfo;
    }

    public static AdVideoPlatformInfo setAdVideoPlatformInfoToRequest(String requestId) {
        return AdRequestParamUtils.genAdVideoPlatformInfo(requestId);
    }

    public static AdSdkRequestInfo setAdSdkRequestInfoToRequest(String requestId) {
        AdSdkRequestInfo sdkRequestInfo = new AdSdkRequestInfo();
        sdkRequestInfo.requestid = safe(requestId);
        sdkRequestInfo.sdkversion = safe(QAdDeviceUtils.getSdkVersion());
        sdkRequestInfo.appversion = safe(QAdDeviceUtils.getAppVersionName());
        return sdkRequestInfo;
    }

    /**
     * The user's free-flow (carrier) state; none is known here, so the item is empty.
     */
    public static AdFreeFlowItem makeFreeFlowInfo() {
        return new AdFreeFlowItem();
    }

    public static AdOfflineInfo setAdOfflineRequest(QAdVideoInfo videoInfo, String definition) {
        AdOfflineInfo offlineInfo = new AdOfflineInfo();
        if (videoInfo != null && videoInfo.getPlayType() == PLAY_TYPE_OFFLINE) {
            offlineInfo.offlineVideoType = OFFLINE_TYPE_OFFLINE_PLAY;
        } else if (!"wifi".equals(QAdDeviceUtils.getNetStatus())
                && !"unavailable".equals(QAdDeviceUtils.getNetStatus())) {
            offlineInfo.offlineVideoType = OFFLINE_TYPE_MOBILE_NET;
        }
        return offlineInfo;
    }

    /**
     * 2 when the screen is landscape (full screen), else 1 (small screen), as the pause views read it; 0 unknown.
     */
    public static int setScreenMode(QAdVideoInfo videoInfo, Context context) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 : 1;
    }

    public static String getSessionId(QAdVideoInfo videoInfo) {
        return videoInfo == null ? "" : safe(videoInfo.getSessionId());
    }

    /**
     * Keeps the user's login for the requests and the landing pages.
     */
    public static void setQAdConfig(QAdUserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        QAdUserInfoManager.getInstance().setUin(userInfo.getUin());
        QAdUserInfoManager.getInstance().setLoginCookie(userInfo.getLoginCookie());
    }

    /**
     * What the reports of a request need to know about it.
     */
    public static QAdRequestInfo createRequestInfo(AdInsideVideoRequest request, String requestId, long videoDuration,
                                                   int adType) {
        QAdRequestInfo requestInfo = new QAdRequestInfo();
        requestInfo.mRequestId = requestId;
        requestInfo.mAdType = adType;
        requestInfo.mVideoDuraion = videoDuration;
        if (request != null) {
            requestInfo.adVipState = request.adVipState;
            requestInfo.adVideoInfo = request.adVideoInfo;
            requestInfo.adPageInfo = request.adPageInfo;
            requestInfo.adOfflineInfo = request.adOfflineInfo;
            requestInfo.adSdkRequestInfo = request.adSdkRequestInfo;
            requestInfo.adVideoPlatformInfo = request.adVideoPlatformInfo;
            requestInfo.adFreeFlowInfo = request.freeFlowItem;
            requestInfo.screenMode = request.screenMode;
        }
        return requestInfo;
    }

    /**
     * Null when a preroll may be requested, else why not.
     */
    public static ErrorCode checkPreVideoShouldLoadAd(Context context, QAdRequestInfo requestInfo) {
        return QAdLoadCheckerFactory.buildLoadCheckerWithAdType(1).check(context, requestInfo);
    }

    /**
     * A video played from the offline cache gets its preroll from the offline ads.
     */
    public static boolean shouldLoadOfflineAd(AdInsideVideoRequest request, long videoDuration) {
        return request != null && request.adOfflineInfo != null
                && request.adOfflineInfo.offlineVideoType == OFFLINE_TYPE_OFFLINE_PLAY;
    }

    /**
     * One map per ad of the answer: order id, vid, index and whether it plays from the cache.
     */
    public static List<Map<String, String>> convertADListLoadSuccessReportList(ArrayList<AdVideoItemWrapper> videoItems) {
        List<Map<String, String>> list = new ArrayList<>();
        if (videoItems == null) {
            return list;
        }
        for (AdVideoItemWrapper wrapper : videoItems) {
            if (wrapper == null || wrapper.adItem == null) {
                continue;
            }
            Map<String, String> map = new HashMap<>();
            map.put("oid", wrapper.adItem.orderItem != null ? safe(wrapper.adItem.orderItem.orderId) : "");
            map.put("vid", wrapper.adItem.videoItem != null ? safe(wrapper.adItem.videoItem.vid) : "");
            map.put("index", String.valueOf(wrapper.originalIndex));
            map.put("isCache", wrapper.isCache ? "1" : "0");
            list.add(map);
        }
        return list;
    }

    /**
     * One map per empty slot of the answer: its order id and index.
     */
    public static List<Map<String, String>> convertADListLoadSuccessEmptyReportList(List<AdInsideEmptyItemWrapper> emptyItems) {
        List<Map<String, String>> list = new ArrayList<>();
        if (emptyItems == null) {
            return list;
        }
        for (AdInsideEmptyItemWrapper wrapper : emptyItems) {
            if (wrapper == null) {
                continue;
            }
            Map<String, String> map = new HashMap<>();
            map.put("oid", wrapper.insideEmptyItem != null && wrapper.insideEmptyItem.orderItem != null
                    ? safe(wrapper.insideEmptyItem.orderItem.orderId) : "");
            map.put("index", String.valueOf(wrapper.originalIndex));
            map.put("isEmpty", "1");
            list.add(map);
        }
        return list;
    }

    private static String safe(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }
}
