/*
 * Sends funnel events for pre- and post-roll video ads through QAdMTAReportUtils.reportUserEvent,
 * with one static method per stage: the SDK call, the request, asset loading, preparation,
 * playback, and a pre-request check that turns an ErrorCode into one of several ad-free events.
 * Each event map starts with the fields for that stage, then merges getCommonReportParams, which
 * adds request, video, page, network and preload fields. Playback stages also merge
 * getPlayReportParams for the item being played. The class holds no state, and each call reads the
 * current clock and network status when it builds its map.
 */
package com.tencent.qqlive.report.video_ad;

import android.text.TextUtils;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.controller.QAdPlayController;
import com.tencent.qqlive.mediaad.data.AdVideoItemWrapper;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.storage.prevideoad.PreVideoWatchedStorage;
import com.tencent.qqlive.ona.protocol.jce.AdInSideVideoExposureItem;
import com.tencent.qqlive.ona.protocol.jce.AdVideoItem;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频前后贴漏斗数据上报
 */
public class QAdVideoFunnelReport {

    private static final String TAG = "QAdVideoFunnelReport";

    /**
     * Event keys for the request and load stages; each string is passed to reportUserEvent
     * unchanged, so editing one changes the name of the event that is sent.
     */
    private static final String REPORT_KEY_REQUEST_VIDEO_AD_CALLED = "QAdVideoAdCalled";
    private static final String REPORT_KEY_REQUEST_VIDEO_AD_START_REQUEST = "QAdVideoAdStartRequest";
    private static final String REPORT_KEY_REQUEST_VIDEO_AD_REQUEST_SUCCESS = "QAdVideoAdRequestSuccess";
    private static final String REPORT_KEY_REQUEST_VIDEO_AD_REQUEST_FAILED = "QAdVideoAdRequestFailed";
    private static final String REPORT_KEY_LOAD_VIDEO_AD_START_LOAD = "QAdVideoAdStartLoad";

    /**
     * Event keys for the pre-request outcomes that doBeforeRequestReport picks from the error code
     * and the request info.
     */
    private static final String REPORT_KEY_BEFORE_REQUEST_OFFLINE = "QAdVideoAdOfflineFreeAd";
    private static final String REPORT_KEY_BEFORE_REQUEST_CONTINUE_PLAY = "QAdVideoAdContinuePlayFreeAd";
    private static final String REPORT_KEY_BEFORE_REQUEST_FEEDS_STYLE = "QAdVideoAdFeedStyleFreeAd";
    private static final String REPORT_KEY_BEFORE_REQUEST_CRASH = "QAdVideoAdCrashFreeAd";
    private static final String REPORT_KEY_BEFORE_REQUEST_AUDIO = "QAdVideoAdAudioFreeAd";
    private static final String REPORT_KEY_BEFORE_REQUEST_FREE_AD = "QAdVideoAdPlayModeFreeAd";

    private static final String REPORT_KEY_PREPARE_VIDEO_AD_PREPARE = "QAdVideoAdPrepared";

    private static final String REPORT_KEY_PLAY_VIDEO_AD_PLAY_START = "QAdVideoAdFirstFramePlay";
    private static final String REPORT_KEY_PLAY_VIDEO_AD_PLAY_CANCEL = "QAdVideoAdCanelPlay";
    private static final String REPORT_KEY_PLAY_VIDEO_AD_PLAY_FINISH = "QAdVideoAdPlayFinished";
    private static final String REPORT_KEY_PLAY_VIDEO_AD_PLAY_FAILED = "QAdVideoAdPlayFailed";

    /**
     * Extra map keys added only by doBeforeRequestReport; the two interval keys carry whole
     * seconds.
     */
    private static final String BEFORE_REQUEST_REPORT_KEY_PLAY_MODE = "playMode";
    private static final String BEFORE_REQUEST_REPORT_KEY_FEEDS_STYLE = "feedsStyle";
    private static final String BEFORE_REQUEST_REPORT_KEY_PLAY_TIME_INTERVAL = "playTimeInterval";
    private static final String BEFORE_REQUEST_REPORT_KEY_CRASH_TIME_INTERVAL = "crashTimeInterval";

    /**
     * Source-retained marker for the errorType argument of doRequestFailReport; the value is sent
     * as a decimal string and is never checked against these constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorType {
        int ErrorType_NetErr = 1;
        int ErrorType_ServerErr = 2;
        int ErrorType_Timeout = 3;
    }

    /**
     * Source-retained marker for the cancelType of doPlayCancelReport; the only check there is
     * that the value is positive, so 0 or a negative value suppresses the event.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CancelType {
        int CancelType_Return = 1;
        int CancelType_Vip = 2;
        int CancelType_TrueView = 3;
        int CancelType_Other = 4;
    }

    //上报1, SDK调用广告
    public static void doSDKCalledReport(QAdRequestInfo requestInfo) {
        QAdLog.i(TAG, "doSDKCalledReport, reportKey:" + REPORT_KEY_REQUEST_VIDEO_AD_CALLED);
        // getCommonReportParams returns an empty map for a null request, so the event is still
        // sent, just with no fields.
        QAdMTAReportUtils.reportUserEvent(REPORT_KEY_REQUEST_VIDEO_AD_CALLED, getCommonReportParams(requestInfo));
    }

    //上报2, 开始网络请求
    public static void doRequestStartReport(QAdRequestInfo requestInfo) {
        QAdLog.i(TAG, "doRequestStartReport, reportKey:" + REPORT_KEY_REQUEST_VIDEO_AD_START_REQUEST);
        QAdMTAReportUtils.reportUserEvent(REPORT_KEY_REQUEST_VIDEO_AD_START_REQUEST, getCommonReportParams(requestInfo));
    }

    //上报3, 请求成功
    public static void doRequestSuccessReport(QAdRequestInfo requestInfo, List<Map<String, String>> adItemReportList, int emptyAdReason, String adReasonList) {
        QAdLog.i(TAG, "doRequestSuccessReport");
        // adItemReportList must be non-null, because its toString form is stored in the map.
        HashMap<String, String> map = getReportRequestSuccessReportMap(requestInfo, adItemReportList, emptyAdReason, adReasonList);
        QAdMTAReportUtils.reportUserEvent(REPORT_KEY_REQUEST_VIDEO_AD_REQUEST_SUCCESS, map);
        QAdLog.i(TAG, "doRequestSuccessReport, reportKey:" + REPORT_KEY_REQUEST_VIDEO_AD_REQUEST_SUCCESS + " reportMap:" + map);
    }

    //上报4, 请求失败
    public static void doRequestFailReport(QAdRequestInfo requestInfo, @ErrorType int errorType, int adReasonList) {
        QAdLog.i(TAG, "doRequestFailReport type:" + errorType + ", code:" + adReasonList);
        HashMap<String, String> map = new HashMap<>();
        // Stage fields go in first and the common fields are merged after them, so on a shared key
        // the common value would win; the int adReasonList is sent under the name errorCode.
        map.put("errorType", String.valueOf(errorType));
        map.put("errorCode", String.valueOf(adReasonList));
        map.putAll(getCommonReportParams(requestInfo));
        QAdMTAReportUtils.reportUserEvent(REPORT_KEY_REQUEST_VIDEO_AD_REQUEST_FAILED, map);
        QAdLog.i(TAG, "doRequestFailReport, reportKey:" + REPORT_KEY_REQUEST_VIDEO_AD_REQUEST_FAILED + " reportMap:" + map);
    }

    //上报5, 开始下载素材
    public static void doLoadStartReport(QAdRequestInfo requestInfo, List<Map<String, String>> adItemReportList) {
        HashMap<String, String> map = new HashMap<>();
        // The list is stored as one string in Java's toString form, e.g. a single item gives
        // "[{k=v}]"; a null list would throw here.
        map.put("adItemReportList", adItemReportList.toString());
        map.putAll(getCommonReportParams(requestInfo));
        QAdMTAReportUtils.reportUserEvent(REPORT_KEY_LOAD_VIDEO_AD_START_LOAD, map);
        QAdLog.i(TAG, "doLoadStartReport, reportKey:" + REPORT_KEY_LOAD_VIDEO_AD_START_LOAD + " reportMap:" + map);
    }

    //上报6, 素材下载完成
    public static void doPlayPreparedReport(QAdRequestInfo requestInfo, List<Map<String, String>> adItemReportList) {
        // Builds the same map as doLoadStartReport; only the event key differs.
        HashMap<String, String> map = new HashMap<>();
        map.put("adItemReportList", adItemReportList.toString());
        map.putAll(getCommonReportParams(requestInfo));
        QAdMTAReportUtils.reportUserEvent(REPORT_KEY_PREPARE_VIDEO_AD_PREPARE, map);
        QAdLog.i(TAG, "doPlayPreparedReport, reportKey:" + REPORT_KEY_PREPARE_VIDEO_AD_PREPARE + " reportMap:" + map);
    }

    //上报7, 开始播放素材
    public static void doPlayStartReport(QAdRequestInfo requestInfo, AdVideoItemWrapper adVideoItemWrapper) {
        HashMap<String, String> map = new HashMap<>();
        // Item fields are merged first, then the common request fields.
        map.putAll(getPlayReportParams(adVideoItemWrapper));
        map.putAll(getCommonReportParams(requestInfo));
        QAdMTAReportUtils.reportUserEvent(REPORT_KEY_PLAY_VIDEO_AD_PLAY_START, map);
        QAdLog.i(TAG, "doPlayStartReport, reportKey:" + REPORT_KEY_PLAY_VIDEO_AD_PLAY_START + " reportMap:" + map);
    }

    //上报8, 取消播放素材
    public static void doPlayCancelReport(QAdRequestInfo requestInfo, AdVideoItemWrapper adVideoItemWrapper, @CancelType int cancelType,
                                          long currentTime, long clipPlayTime, long clipDurationTime) {
        QAdLog.i(TAG, "doPlayCancelReport");
        HashMap<String, String> map = new HashMap<>();
        // Two guards end the method without sending anything: a non-positive cancelType or a clip
        // duration of exactly zero; a negative duration passes through.
        if (cancelType <= 0) {
            QAdLog.w(TAG, "doPlayCancelReport cancel: cancelType invalid");
            return;
        } else {
            map.put("cancelType", String.valueOf(cancelType));
        }
        if (clipDurationTime == 0) {
            QAdLog.w(TAG, "doPlayCancelReport cancel: durationTime invalid");
            return;
        }
        // Worked example: clipPlayTime 0 gives playState "1", and clipPlayTime 1500 gives "2".
        if (clipPlayTime > 0) {
            //取消播放时已经播放过素材了; 否则, 是没有播放过素材的
            map.put("playState", "2");
        } else {
            map.put("playState", "1");
        }
        // The clipPlayTime field is filled from currentTime and the playTime field from
        // clipPlayTime; all three values are sent without unit conversion.
        map.put("clipPlayTime", String.valueOf(currentTime));
        map.put("playTime", String.valueOf(clipPlayTime));
        map.put("duration", String.valueOf(clipDurationTime));

        map.putAll(getPlayReportParams(adVideoItemWrapper));
        map.putAll(getCommonReportParams(requestInfo));
        QAdMTAReportUtils.reportUserEvent(REPORT_KEY_PLAY_VIDEO_AD_PLAY_CANCEL, map);
        QAdLog.i(TAG, "doPlayCancelReport, reportKey:" + REPORT_KEY_PLAY_VIDEO_AD_PLAY_CANCEL + " reportMap:" + map);
    }

    //上报9, 完成播放素材
    public static void doPlayFinishReport(QAdRequestInfo requestInfo, AdVideoItemWrapper adVideoItemWrapper) {
        // Sends the same fields as the first-frame event under the finished key.
        HashMap<String, String> map = new HashMap<>();
        map.putAll(getPlayReportParams(adVideoItemWrapper));
        map.putAll(getCommonReportParams(requestInfo));
        QAdMTAReportUtils.reportUserEvent(REPORT_KEY_PLAY_VIDEO_AD_PLAY_FINISH, map);
        QAdLog.i(TAG, "doPlayFinishReport, reportKey:" + REPORT_KEY_PLAY_VIDEO_AD_PLAY_FINISH + " reportMap:" + map);
    }

    //上报10, 播放素材失败
    public static void doPlayFailReport(QAdRequestInfo requestInfo, AdVideoItemWrapper adVideoItemWrapper, int errorCode) {
        QAdLog.i(TAG, "doPlayFailReport");
        HashMap<String, String> map = new HashMap<>();
        // errorCode is stored before the merges, and neither the play map nor the common map built
        // here adds a key with that name.
        map.put("errorCode", String.valueOf(errorCode));
        map.putAll(getPlayReportParams(adVideoItemWrapper));
        map.putAll(getCommonReportParams(requestInfo));
        QAdMTAReportUtils.reportUserEvent(REPORT_KEY_PLAY_VIDEO_AD_PLAY_FAILED, map);
        QAdLog.i(TAG, "doPlayFailReport, reportKey:" + REPORT_KEY_PLAY_VIDEO_AD_PLAY_FAILED + " reportMap:" + map);
    }

    /**
     * Returns an empty map for a null wrapper; when adItem or orderItem is missing, those fields
     * are skipped, but index is still added for any non-null wrapper.
     */
    public static HashMap<String, String> getPlayReportParams(AdVideoItemWrapper adVideoItemWrapper) {
        HashMap<String, String> map = new HashMap<>();
        if (adVideoItemWrapper == null) {
            return map;
        }
        if (adVideoItemWrapper.adItem != null) {
            //orderItem 的 exposureItem 里带有额外上报参数
            if (adVideoItemWrapper.adItem.orderItem != null) {
                AdInSideVideoExposureItem exposureItem = adVideoItemWrapper.adItem.orderItem.exposureItem;
                // A missing exposureItem gives empty strings rather than absent keys, so
                // adReportParams and adReportKey are present whenever orderItem exists.
                String adReportParams = exposureItem != null ? exposureItem.adReportParams : "";
                String adReportKey = exposureItem != null ? exposureItem.adReportKey : "";
                map.put("adReportParams", adReportParams);
                map.put("adReportKey", adReportKey);
                map.put("adId", getNotNullString(adVideoItemWrapper.adItem.orderItem.orderId));
            }
            AdVideoItem videoItem = adVideoItemWrapper.adItem.videoItem;
            if (videoItem != null) {
                // The duration is written as a decimal string in whatever unit videoItem stores
                // it.
                map.put("clipDuration", String.valueOf(videoItem.duration));
            }
        }
        //播放的是第几个素材
        map.put("index", String.valueOf(adVideoItemWrapper.originalIndex));
        return map;
    }


    /**
     * Builds the request-success map from the ad list's toString, the numeric empty reason and the
     * reason list (with null or "null" turned into an empty string), then merges the common
     * fields.
     */
    private static HashMap<String, String> getReportRequestSuccessReportMap(QAdRequestInfo requestInfo, List<Map<String, String>> adItemReportList, int emptyAdReason, String adReasonList) {
        HashMap<String, String> map = new HashMap<>();
        map.put("adItemReportList", adItemReportList.toString());
        map.put("emptyAdReason", String.valueOf(emptyAdReason));
        map.put("adReasonList", getNotNullString(adReasonList));
        map.putAll(getCommonReportParams(requestInfo));
        return map;
    }

    /**
     * Shortcut for a request that is not offline, so preloadAdType comes from requestInfo alone.
     */
    public static HashMap<String, String> getCommonReportParams(QAdRequestInfo requestInfo) {
        return getCommonReportParams(requestInfo, false);
    }

    /**
     * Returns an empty map for a null request; startTime is the clock reading when this map is
     * built, so it marks the moment of reporting, not the moment the request began.
     */
    public static HashMap<String, String> getCommonReportParams(QAdRequestInfo requestInfo, boolean isOfflineAd) {
        HashMap<String, String> map = new HashMap<>();
        if (requestInfo == null) {
            return map;
        }
        map.put("startTime", String.valueOf(System.currentTimeMillis()));//当前时间, 精确到毫秒
        map.put("requestId", getNotNullString(requestInfo.mRequestId));
        map.put("adType", String.valueOf(requestInfo.mAdType));
        if (requestInfo.adPageInfo != null) {
            map.put("flowId", getNotNullString(requestInfo.adPageInfo.flowId));
        }
        // Asks for the network status on every call, so the value reflects the network at
        // reporting time.
        map.put("newNetType", String.valueOf(getNewNetType()));
        if (requestInfo.adVideoInfo != null) {
            map.put("vidoeType", String.valueOf(requestInfo.adVideoInfo.isLive));// 是否直播
            map.put("pid", getNotNullString(requestInfo.adVideoInfo.livepId));
            map.put("lid", getNotNullString(requestInfo.adVideoInfo.lid));
            map.put("coverId", getNotNullString(requestInfo.adVideoInfo.coverId));
            map.put("vid", getNotNullString(requestInfo.adVideoInfo.vid));
            map.put("previd", getNotNullString(requestInfo.adVideoInfo.preVid));
        }
        if (requestInfo.adPageInfo != null) {
            //adPlayMode 为 3 时记为离线播放
            map.put("offline", requestInfo.adPageInfo.adPlayMode == 3 ? "1" : "0");
            map.put("reportKey", getNotNullString(requestInfo.adPageInfo.reportKey));
        }
        //预缓存广告类型
        int preLoadAdType = 0;
        // Precedence: 1 when isOfflineAd is true or offlineVideoType is 3, otherwise 2 when
        // isPreloadNext is set, otherwise 0; e.g. offlineVideoType 3 together with isPreloadNext
        // still gives 1.
        if (isOfflineAd || (requestInfo.adOfflineInfo != null && requestInfo.adOfflineInfo.offlineVideoType == 3)) {
            preLoadAdType = 1;
        } else if (requestInfo.isPreloadNext) {
            preLoadAdType = 2;
        }
        map.put("preloadAdType", String.valueOf(preLoadAdType));
        map.put("screenMode", String.valueOf(requestInfo.screenMode));
        return map;
    }

    /**
     * Maps the status string to a code: wifi 1, 2g 2, 3g 3, 4g 4, anything else 0; matching is
     * case-sensitive, and a switch on a String needs a non-null value.
     */
    private static int getNewNetType() {
        // get newNetType (2/3/4G和Wifi)
        String netType = QAdDeviceUtils.getNetStatus();
        switch (netType) {
            case "wifi":
                return 1;
            case "2g":
                return 2;
            case "3g":
                return 3;
            case "4g":
                return 4;
        }
        return 0;
    }

    /**
     * Turns null and the literal text "null" into an empty string; every other string, including
     * an empty one, passes through unchanged.
     */
    private static String getNotNullString(String str) {
        return (str == null || "null".equals(str)) ? "" : str;
    }

    //前贴前置条件上报

    public static void doBeforeRequestReport(QAdRequestInfo requestInfo, ErrorCode errorCode) {
        // errorCode must be non-null because getCode is called on it; each branch sets at most one
        // event key plus optional extra fields, and a key still null at the end means nothing is
        // sent.
        QAdLog.i(TAG, "doBeforeRequestReport errorCode:" + errorCode);
        String reportKey = null;
        HashMap<String, String> reportMap = new HashMap<>();
        switch (errorCode.getCode()) {
            // Codes 115, 131 and 133 share the offline event and add no extra fields.
            case 115:
            case 131:
            case 133:
                reportKey = REPORT_KEY_BEFORE_REQUEST_OFFLINE;
                break;
            // For code 120 the id is first the live pid, when that is non-empty, and is then
            // replaced by vid whenever preVid is empty; e.g. livepId "p1" with preVid "" looks up
            // vid as "VID", while preVid "v0" keeps "p1" as "PID".
            case 120:
                reportKey = REPORT_KEY_BEFORE_REQUEST_CONTINUE_PLAY;
                String id = null;
                String type = null;
                if (requestInfo != null && requestInfo.adVideoInfo != null) {
                    if (!TextUtils.isEmpty(requestInfo.adVideoInfo.livepId)) {
                        id = requestInfo.adVideoInfo.livepId;
                        type = "PID";
                    }
                    if (requestInfo != null && requestInfo.adVideoInfo != null) {
                        if (TextUtils.isEmpty(requestInfo.adVideoInfo.preVid)) {
                            id = requestInfo.adVideoInfo.vid;
                            type = "VID";
                        }
                    }
                }
                if (id != null) {
                    // The interval is sent only when a positive watched time is stored; it is the
                    // milliseconds elapsed divided by 1000, so 90500 ms gives "90".
                    long watchedTimeForId = PreVideoWatchedStorage.getInstance().getWatchedTimeForId(id, type);
                    if (watchedTimeForId > 0) {
                        reportMap.put(BEFORE_REQUEST_REPORT_KEY_PLAY_TIME_INTERVAL, String.valueOf((System.currentTimeMillis() - watchedTimeForId) / 1000));
                    }
                }
                break;
            // For codes 116 and 119 with adPageInfo present, style 2 picks the feeds event and any
            // other style the play-mode event; without adPageInfo only an "audio" definition (in
            // any case) picks the audio event, and otherwise no key is set.
            case 116:
            case 119:
                if (requestInfo != null && requestInfo.adPageInfo != null) {
                    int style = requestInfo.adPageInfo.style;
                    if (style == 2) {
                        reportMap.put(BEFORE_REQUEST_REPORT_KEY_FEEDS_STYLE, String.valueOf(style));
                        reportKey = REPORT_KEY_BEFORE_REQUEST_FEEDS_STYLE;
                    } else {
                        reportMap.put(BEFORE_REQUEST_REPORT_KEY_PLAY_MODE, String.valueOf(requestInfo.adPageInfo.adPlayMode));
                        reportKey = REPORT_KEY_BEFORE_REQUEST_FREE_AD;
                    }
                } else if (requestInfo != null && requestInfo.adVideoInfo != null && "audio".equalsIgnoreCase(requestInfo.adVideoInfo.defn)) {
                    reportKey = REPORT_KEY_BEFORE_REQUEST_AUDIO;
                }
                break;
            // Codes 122, 125 and 129 report the play-mode event only when adPageInfo exists;
            // otherwise the early break leaves reportKey null.
            case 122:
            case 125:
            case 129:
                if (requestInfo != null && requestInfo.adPageInfo != null) {
                    reportMap.put(BEFORE_REQUEST_REPORT_KEY_PLAY_MODE, String.valueOf(requestInfo.adPageInfo.adPlayMode));
                } else {
                    break;
                }
                reportKey = REPORT_KEY_BEFORE_REQUEST_FREE_AD;
                break;
            // Code 126 always reports, with the seconds since getLastCrashTime computed the same
            // way as the watch interval.
            case 126: {
                reportKey = REPORT_KEY_BEFORE_REQUEST_CRASH;
                long crashTime = QAdPlayController.getInstance().getLastCrashTime();
                reportMap.put(BEFORE_REQUEST_REPORT_KEY_CRASH_TIME_INTERVAL, String.valueOf((System.currentTimeMillis() - crashTime) / 1000));
            }
            break;
            // Any other code leaves the key null, so only the warning below is logged.
            default:
                reportKey = null;
                break;
        }

        if (reportKey != null) {
            // Common fields are merged after the case-specific ones, so they take precedence on
            // any shared key.
            reportMap.putAll(getCommonReportParams(requestInfo));
            QAdMTAReportUtils.reportUserEvent(reportKey, reportMap);
            QAdLog.i(TAG, "doBeforeRequestReport, reportKey:" + reportKey + " reportMap:" + reportMap);
        } else {
            QAdLog.w(TAG, "doBeforeRequestReport missed, errorCode:" + errorCode);
        }
    }
}
