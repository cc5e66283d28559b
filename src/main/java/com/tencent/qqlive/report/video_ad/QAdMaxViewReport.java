/*
 * Sends MaxView ad events through QAdMTAReportUtils.reportUserEvent, attaching per-ad parameters
 * shared across the play flow. doPlayMaxViewReport builds a snapshot from the request info and the
 * playing ad wrapper using the parent class's common and play parameter helpers, then stores it in
 * a static map. The playback, landing-page and screen reports copy that snapshot into a fresh map
 * through fillOrderParams and may add a cause field. The preload reports send only their own error
 * fields, or none. doPlayMaxViewReport has to run before the other per-ad reports: until then they
 * carry no ad parameters, and afterwards they carry the latest snapshot until the next play report
 * replaces it.
 */
package com.tencent.qqlive.report.video_ad;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.AdVideoItemWrapper;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

/**
 * QAdMaxViewReport
 * MaxView 上报
 */
public class QAdMaxViewReport extends QAdVideoFunnelReport {
    private static final String TAG = "QAdMaxViewReport";

    // 当前实际播放广告的公共上报参数
    private static HashMap<String, String> mCurrentPlayAdCommonReportMap;


    // --------------------------- MaxView上报 -----------------------------------------------------------


    /**
     * 当前广告播放完成时，上报数据
     */
    public static void doPlayMaxViewFinishReport() {
        QAdLog.i(TAG, "[MaxView] doPlayMaxViewFinishReport");
        HashMap<String, String> reportMap = new HashMap<>();
        fillOrderParams(reportMap);
        QAdMTAReportUtils.reportUserEvent("QAdMaxViewPlayFinish", reportMap);
    }

    /**
     * 当前广告未播放完成时，上报数据
     *
     * @param cause 未播完的原因，取值见 {@link NotFinishCause}
     */
    public static void doPlayMaxViewNotFinishReport(@NotFinishCause int cause) {
        QAdLog.i(TAG, "[MaxView] doPlayMaxViewNotFinishReport cause:" + cause);
        HashMap<String, String> reportMap = new HashMap<>();
        fillOrderParams(reportMap);
        // cause is put after the snapshot is copied, so it overrides any cause key the snapshot
        // holds. Cause_User_Return, for instance, goes out as "2".
        reportMap.put("cause", String.valueOf(cause));
        QAdMTAReportUtils.reportUserEvent("QAdMaxViewPlayNotFinish", reportMap);
    }


    /**
     * 自动打开全屏落地页时，上报数据
     */
    public static void doMaxViewAutoOpenFullLandPageReport() {
        QAdLog.i(TAG, "[MaxView] doMaxViewAutoOpenFullLandPageReport");
        HashMap<String, String> reportMap = new HashMap<>();
        fillOrderParams(reportMap);
        QAdMTAReportUtils.reportUserEvent("QAdMaxViewAutoOpenFullLandPage", reportMap);
    }

    /**
     * 自动打开落地页时，上报数据
     */
    public static void doMaxViewAutoOpenLandPageReport() {
        QAdLog.i(TAG, "[MaxView] doMaxViewAutoOpenLandPageReport");
        HashMap<String, String> reportMap = new HashMap<>();
        fillOrderParams(reportMap);
        QAdMTAReportUtils.reportUserEvent("QAdMaxViewAutoOpenLandPage", reportMap);
    }

    /**
     * 没有自动打开落地页时，上报数据
     *
     * @param cause 未自动打开的原因，取值见 {@link NotAutoOpenCause}
     */
    public static void doMaxViewNotAutoOpenLandPageReport(@NotAutoOpenCause int cause) {
        QAdLog.i(TAG, "[MaxView] doMaxViewNotAutoOpenLandPageReport");
        HashMap<String, String> reportMap = new HashMap<>();
        fillOrderParams(reportMap);
        // Uses the same override order as the not-finish report; Cause_Dest_Url_Null goes out as
        // "2".
        reportMap.put("cause", String.valueOf(cause));
        QAdMTAReportUtils.reportUserEvent("QAdMaxViewNotAutoOpenLandPage", reportMap);
    }

    /**
     * 当前播放的广告不是[使用视频缓存的广告]的时候，上报数据
     */
    public static void doPlayMaxViewWithoutVideoCacheReport() {
        QAdLog.i(TAG, "[MaxView] doPlayMaxViewWithoutVideoCacheReport");
        HashMap<String, String> reportMap = new HashMap<>();
        fillOrderParams(reportMap);
        QAdMTAReportUtils.reportUserEvent("QAdMaxViewPlayWithoutCacheVideo", reportMap);
    }

    /**
     * 当前播放的广告是[使用视频缓存的广告]的时候，上报数据
     */
    public static void doPlayMaxViewWithVideoCacheReport() {
        QAdLog.i(TAG, "[MaxView] doPlayMaxViewWithVideoCacheReport");
        HashMap<String, String> reportMap = new HashMap<>();
        fillOrderParams(reportMap);
        QAdMTAReportUtils.reportUserEvent("QAdMaxViewPlayWithCacheVideo", reportMap);
    }

    /**
     * 播放广告时，记录当前广告的公共上报参数并上报数据
     */
    public static void doPlayMaxViewReport(QAdRequestInfo adRequestInfo, AdVideoItemWrapper currentPlayAdWrapper) {
        QAdLog.i(TAG, "[MaxView] doPlayMaxViewReport");
        // The snapshot is replaced before fillOrderParams runs, so this play event already carries
        // the new ad's parameters, and every later per-ad report reuses them.
        mCurrentPlayAdCommonReportMap = getCurrentPlayAdCommonReportMap(adRequestInfo, currentPlayAdWrapper);
        HashMap<String, String> reportMap = new HashMap<>();
        fillOrderParams(reportMap);
        QAdMTAReportUtils.reportUserEvent("QAdMaxViewPlay", reportMap);
    }

    /**
     * [开始播放]时上报数据
     */
    public static void doPlayMaxViewStartReport() {
        QAdLog.i(TAG, "[MaxView] doPlayMaxViewStartReport");
        HashMap<String, String> reportMap = new HashMap<>();
        fillOrderParams(reportMap);
        QAdMTAReportUtils.reportUserEvent("QAdMaxViewPlayStart", reportMap);
    }

    /**
     * 跳过广告时上报数据
     */
    public static void doPlayMaxViewSkipReport() {
        QAdLog.i(TAG, "[MaxView] doPlayMaxViewSkipReport");
        HashMap<String, String> reportMap = new HashMap<>();
        fillOrderParams(reportMap);
        QAdMTAReportUtils.reportUserEvent("QAdMaxViewPlaySkip", reportMap);
    }

    /**
     * 返回时上报数据
     */
    public static void doPlayMaxViewReturnReport() {
        QAdLog.i(TAG, "[MaxView] doPlayMaxViewReturnReport");
        HashMap<String, String> reportMap = new HashMap<>();
        fillOrderParams(reportMap);
        QAdMTAReportUtils.reportUserEvent("QAdMaxViewPlayReturn", reportMap);
    }

    /**
     * 预加载失败时上报数据
     *
     * @param errorType 错误类型，取值见 {@link ErrorType}
     * @param errorCode 错误码
     */
    public static void doPreloadFailReport(@ErrorType int errorType, int errorCode) {
        QAdLog.i(TAG, "[MaxView] doPreloadFailReport");
        HashMap<String, String> reportMap = new HashMap<>();
        // No snapshot is attached here; only the two codes are sent. For example,
        // ErrorType_ServerErr with code 500 sends errorType "2" and errorCode "500".
        reportMap.put("errorType", String.valueOf(errorType));
        reportMap.put("errorCode", String.valueOf(errorCode));
        QAdMTAReportUtils.reportUserEvent("QAdMaxViewPreloadFail", reportMap);
    }

    /**
     * 视频预下载失败时上报数据
     *
     * @param errorType 错误类型
     */
    public static void doPreloadVideoFailReport(int errorType) {
        QAdLog.i(TAG, "[MaxView] doPreloadVideoFailReport");
        HashMap<String, String> reportMap = new HashMap<>();
        // errorType carries no annotation here, so any int is forwarded as its decimal string.
        reportMap.put("errorType", String.valueOf(errorType));
        QAdMTAReportUtils.reportUserEvent("QAdMaxViewPreloadVideoFail", reportMap);
    }

    /**
     * 预加载开始时，上报数据
     */
    public static void doPreloadStartReport() {
        QAdLog.i(TAG, "[MaxView] doPreloadStartReport");
        // Sends the bare event name with no parameter map and no ad snapshot, as do the two
        // preload success reports below.
        QAdMTAReportUtils.reportUserEvent("QAdMaxViewPreloadStart");
    }

    /**
     * 预加载成功时，上报数据
     */
    public static void doPreloadSuccessReport() {
        QAdLog.i(TAG, "[MaxView] doPreloadSuccessReport");
        QAdMTAReportUtils.reportUserEvent("QAdMaxViewPreloadSuccess");
    }

    /**
     * 预加载视频下载成功时，上报数据
     */
    public static void doPreloadVideoSuccessReport() {
        QAdLog.i(TAG, "[MaxView] doPreloadVideoSuccessReport");
        QAdMTAReportUtils.reportUserEvent("QAdMaxViewPreloadVideoSuccess");
    }

    /**
     * 小屏贴片展示时，上报数据
     */
    public static void doPlayMaxViewSmallScreenExposureReport() {

        QAdLog.i(TAG, "[MaxView] doPlayMaxViewSmallScreenExposureReport");
        HashMap<String, String> reportMap = new HashMap<>();
        fillOrderParams(reportMap);
        QAdMTAReportUtils.reportUserEvent("QAdMaxViewSmallScreenExposure", reportMap);
    }

    /**
     * 小屏贴片被点击时，上报数据
     */
    public static void doPlayMaxViewSmallScreenClickReport() {

        QAdLog.i(TAG, "[MaxView] doPlayMaxViewSmallScreenClickReport");
        HashMap<String, String> reportMap = new HashMap<>();
        fillOrderParams(reportMap);
        QAdMTAReportUtils.reportUserEvent("QAdMaxViewSmallScreenClick", reportMap);
    }

    /**
     * 用户点击[全屏按钮]时，上报数据
     */
    public static void doPlayMaxViewFullScreenClickReport() {

        QAdLog.i(TAG, "[MaxView] doPlayMaxViewFullScreenClickReport");
        HashMap<String, String> reportMap = new HashMap<>();
        fillOrderParams(reportMap);
        QAdMTAReportUtils.reportUserEvent("QAdMaxViewFullScreenClick", reportMap);
    }


    /**
     * Source-retained, so the annotation is dropped at compilation and nothing checks at runtime
     * that an int argument is one of these codes. The numbers themselves are what go into the
     * report.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorType {
        int ErrorType_NetErr = 1; /*网络错误*/
        int ErrorType_Other = 3; /*其他错误*/
        int ErrorType_ServerErr = 2; /*服务端错误*/
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface NotFinishCause {
        /**
         * Constants appear out of numeric order. The reported cause is each constant's own value,
         * not its position in this list, so Cause_Landscape sends "5".
         */
        int Cause_Duration_Error = 3;
        int Cause_Landscape = 5;
        int Cause_Switch_Background = 1;
        int Cause_User_Return = 2;
        int Cause_Vertical_Video = 4;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface NotAutoOpenCause {
        int Cause_Dest_Url_Null = 2;
        int Cause_Order_Is_Not_Auto_Open = 1;
        int Cause_Other = 3;
    }

    /**
     * A source-only set of failure codes with values 1 to 4, following the same compile-time-only
     * rule as ErrorType.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FailType {
        int FailType_Md5Error = 3;
        int FailType_NetError = 2;
        int FailType_NotWifi = 1;
        int FailType_Other = 4;
    }


    // ---------------------------------------- MaxView的公共参数 --------------------------------------------

    private static void fillOrderParams(HashMap<String, String> reportMap) {
        // A null target map is ignored. When no snapshot exists yet, the map is left as is, so the
        // event goes out with only its own fields, or with none.
        if (reportMap == null) {
            return;
        }
        if (mCurrentPlayAdCommonReportMap != null) {
            reportMap.putAll(mCurrentPlayAdCommonReportMap);
        }
    }

    /**
     * Builds a fresh map on each call: request-level common parameters first, then the playing
     * ad's parameters. On a shared key the ad value wins because putAll overwrites. With both
     * inputs null the result is an empty map rather than null, so later reports add nothing.
     */
    private static HashMap<String, String> getCurrentPlayAdCommonReportMap(QAdRequestInfo adRequestInfo, AdVideoItemWrapper currentPlayAdWrapper) {
        HashMap<String, String> reportMap = new HashMap<>();
        if (adRequestInfo != null) {
            reportMap.putAll(QAdVideoFunnelReport.getCommonReportParams(adRequestInfo));
        }
        if (currentPlayAdWrapper != null) {
            reportMap.putAll(QAdVideoFunnelReport.getPlayReportParams(currentPlayAdWrapper));
        }
        return reportMap;
    }

}
