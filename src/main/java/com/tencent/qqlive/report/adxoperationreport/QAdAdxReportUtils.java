/*
 * Builds the common key/value dictionary attached to ADX operation reports from a QAdRequestInfo,
 * and lets callers merge event-specific entries on top. The public coreAdxReportDict first calls
 * the private overload, which fills identity, config, time, page and video fields. It then copies
 * the caller's extendInfo over the result. getAdTypeKey turns the numeric ad type into the string
 * written under "adtype". The two nested annotations only group the string constants used as bid
 * values and as report keys. No state is kept between calls, so each call returns a new
 * dictionary.
 */
package com.tencent.qqlive.report.adxoperationreport;

import app.util.LogStringUtil;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.common.AdGrayConfigManager;
import com.tencent.qqlive.ona.protocol.jce.AdPageInfo;
import com.tencent.qqlive.ona.protocol.jce.AdVideoInfo;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcommon.manager.QAdAppConfigManager;
import com.tencent.qqlive.qadcommon.util.QAdCommonUtil;
import com.tencent.qqlive.qadcommon.util.QAdStringUtil;
import com.tencent.qqlive.utils.Utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * @ 功能说明：ADX 上报字典的工具类
 */
public class QAdAdxReportUtils {
    /**
     * Bid constants for the bid argument of coreAdxReportDict. The annotation has SOURCE
     * retention, but its fields are ordinary interface constants (implicitly public static final),
     * so they can be read anywhere at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReportKeyBid {
        String ReportBid_Pre        = "10021011";   //片前广告
        String ReportBid_Pause      = "10021010";   //暂停广告
        String ReportBid_Live_Corner= "10021012";   //角标广告
        String ReportBid_Anchor     = "10021013";   //挂件广告
    }
    /**
     * Key names written by the private coreAdxReportDict. The "data", "pf" and "chid" keys are
     * written as literals and are not part of this set.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MonitorReportKey {
        String QADMonitorInfoReportKey_Adtype           = "adtype";
        String QADMonitorInfoReportKey_Bid              = "bid";
        String QADMonitorInfoReportKey_ChannelId        = "channelid";
        String QADMonitorInfoReportKey_Configversion    = "configversion";
        String QADMonitorInfoReportKey_Coverid          = "coverid";
        String QADMonitorInfoReportKey_FlowId           = "flow_id";
        String QADMonitorInfoReportKey_Live             = "live";
        String QADMonitorInfoReportKey_Offline          = "offline";
        String QADMonitorInfoReportKey_Page             = "page";
        String QADMonitorInfoReportKey_Playmode         = "playmode";
        String QADMonitorInfoReportKey_Preload          = "preload";
        String QADMonitorInfoReportKey_Reportkey        = "reportkey";
        String QADMonitorInfoReportKey_RequestId        = "requestid";
        String QADMonitorInfoReportKey_Style           = "style";
        String QADMonitorInfoReportKey_Tpid             = "tpid";
        String QADMonitorInfoReportKey_Ts               = "ts";
        String QADMonitorInfoReportKey_Vid              = "vid";
        String QADMonitorInfoReportKey_VideoDuration    = "videoDuration";
    }

    public static HashMap<String ,String> coreAdxReportDict(QAdRequestInfo adRequestInfo,
                                                            Map<String, String> extendInfo,
                                                            String bid) {
        // The core fields are built first so that extendInfo is applied last.
        HashMap<String ,String> reportDict = coreAdxReportDict(adRequestInfo,bid);
        // With HashMap.putAll, any extendInfo key that matches a core key (for example "ts")
        // replaces the core value. A null core dictionary, caused by a null request, stays null
        // and extendInfo is dropped.
        if (reportDict != null && !Utils.isEmpty(extendInfo)) {
            reportDict.putAll(extendInfo);
        }
        return reportDict;
    }

    private static HashMap<String ,String> coreAdxReportDict(QAdRequestInfo adRequestInfo,
                                                            String bid) {
        // Without a request there is nothing to identify the report, so the caller gets null
        // instead of a partial map.
        if (adRequestInfo == null) {
            return null;
        }
        // The bid is the first entry, and every later put adds to this same map.
        HashMap<String ,String> reportDict = LogStringUtil.mapOfSinglePair(MonitorReportKey.QADMonitorInfoReportKey_Bid,bid);
        reportDict.put("data", QAdStringUtil.safeString(QADAdxEncryDataUtils.encryDataWithRequestId(adRequestInfo.mRequestId)));
        reportDict.put(MonitorReportKey.QADMonitorInfoReportKey_RequestId, QAdStringUtil.safeString(adRequestInfo.mRequestId));
        reportDict.put("pf",QAdStringUtil.safeString("aphone"));
        reportDict.put("chid", QAdStringUtil.safeString(QAdAppConfigManager.getInstance().getChid()));
        reportDict.put(MonitorReportKey.QADMonitorInfoReportKey_Configversion, AdGrayConfigManager.shareInstance().getConfigId());
        // Wall-clock milliseconds taken when the dictionary is built, not when the report is sent.
        reportDict.put(MonitorReportKey.QADMonitorInfoReportKey_Ts, String.valueOf(System.currentTimeMillis()));
        // Ad types without a mapping produce the empty string from getAdTypeKey.
        reportDict.put(MonitorReportKey.QADMonitorInfoReportKey_Adtype, QAdStringUtil.safeString(getAdTypeKey(adRequestInfo.mAdType)));
        // The "flow_id" and "live" keys are always present, even when page or video info is
        // missing.
        reportDict.put(MonitorReportKey.QADMonitorInfoReportKey_FlowId, QAdStringUtil.safeString(adRequestInfo.adPageInfo != null ? adRequestInfo.adPageInfo.flowId : null));
        // With no video info, "live" is written as "0".
        reportDict.put(MonitorReportKey.QADMonitorInfoReportKey_Live, QAdStringUtil.safeString(String.valueOf(adRequestInfo.adVideoInfo != null ? adRequestInfo.adVideoInfo.isLive : 0)));
        // The six page-derived keys are only added when adPageInfo exists. Without it they are
        // absent, not empty.
        if (adRequestInfo.adPageInfo != null) {
            // Only whether adPlayMode equals 3 is passed to changOfflineType. Every other play
            // mode gives the same offline value.
            reportDict.put(MonitorReportKey.QADMonitorInfoReportKey_Offline, String.valueOf(QAdCommonUtil.changOfflineType(adRequestInfo.adPageInfo.adPlayMode == 3)));
            reportDict.put(MonitorReportKey.QADMonitorInfoReportKey_Reportkey,QAdStringUtil.safeString(adRequestInfo.adPageInfo.reportKey));
            reportDict.put(MonitorReportKey.QADMonitorInfoReportKey_Page, QAdStringUtil.safeString(adRequestInfo.adPageInfo.page));
            reportDict.put(MonitorReportKey.QADMonitorInfoReportKey_Style, QAdStringUtil.safeString(String.valueOf(adRequestInfo.adPageInfo.style)));
            reportDict.put(MonitorReportKey.QADMonitorInfoReportKey_Playmode, QAdStringUtil.safeString(String.valueOf(adRequestInfo.adPageInfo.adPlayMode)));
            reportDict.put(MonitorReportKey.QADMonitorInfoReportKey_ChannelId, QAdStringUtil.safeString(adRequestInfo.adPageInfo.channelId));
        }
        // The coverid, vid and tpid keys are likewise omitted entirely when there is no video
        // info.
        if (adRequestInfo.adVideoInfo != null) {
            reportDict.put(MonitorReportKey.QADMonitorInfoReportKey_Coverid, QAdStringUtil.safeString(adRequestInfo.adVideoInfo.coverId));
            reportDict.put(MonitorReportKey.QADMonitorInfoReportKey_Vid, QAdStringUtil.safeString(adRequestInfo.adVideoInfo.vid));
            reportDict.put(MonitorReportKey.QADMonitorInfoReportKey_Tpid, QAdStringUtil.safeString(String.valueOf(adRequestInfo.adVideoInfo.tpId)));
        }
        // Integer division truncates, so an mVideoDuraion of 15500 is written as "15" and 999 as
        // "0".
        reportDict.put(MonitorReportKey.QADMonitorInfoReportKey_VideoDuration,QAdStringUtil.safeString(String.valueOf(adRequestInfo.mVideoDuraion / 1000L)));
        // Always present, as "1" or "0".
        reportDict.put(MonitorReportKey.QADMonitorInfoReportKey_Preload,adRequestInfo.isPreload ? "1" : "0");
        return reportDict;
    }

    /**
     * 根据广告类型获取广告类型字符串
     */
    private static String getAdTypeKey(int adType) {
        // The empty-string default is returned for any unmapped type, such as 0, 12, 14, anything
        // above 15, or a negative value. Types 1 and 5 share one key through the case
        // fall-through.
        String adTypeKey = "";
        switch (adType) {
            case 1:
            case 5:
                adTypeKey = "WL_WK";
                break;
            case 2:
                adTypeKey = "WZ";
                break;
            case 3:
                adTypeKey = "WC";
                break;
            case 4:
                adTypeKey = "WH";
                break;
            case 6:
                adTypeKey = "WI";
                break;
            case 7:
                adTypeKey = "WJ";
                break;
            case 8:
                adTypeKey = "WD";
                break;
            case 9:
                adTypeKey = "WVL";
                break;
            case 10:
                adTypeKey = "WPB";
                break;
            case 11:
                adTypeKey = "WSJ";
                break;
            case 13:
                adTypeKey = "WBS";
                break;
            case 15:
                adTypeKey = "WLJ";
                break;
            default:
                break;
        }
        return adTypeKey;
    }


}
