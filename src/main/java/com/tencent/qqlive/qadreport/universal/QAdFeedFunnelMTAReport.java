/*
 * Builds parameter maps for feed ad funnel events, sends them as user events through
 * QAdMTAReportUtils, and logs each map. Request and exposure events take either an AdOrderItem or
 * the same values passed in; from an order item, the id, key and params are read directly, and
 * position and channel come from its origin-exposure report map. Click-step events add the step
 * code, action type and ad type, taken from a QAdStandardClickReportInfo or from an order item
 * plus explicit values. Parse-error events send only an error type.
 */
package com.tencent.qqlive.qadreport.universal;

import androidx.annotation.NonNull;

import app.util.LogStringUtil;

import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdReportType;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBConvertUtils;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Feed广告 漏斗 的打点实现类
 */
public class QAdFeedFunnelMTAReport {

    public static final String TAG = "QAdFeedFunnelMTAReport";

    /**
     * 获取广告事件交互相关的通用字段
     *
     * @param stepCode 点击步骤
     * @param adReportInfo 点击上报对象
     */
    private static HashMap<String, String> getClickCommonProperties(int stepCode, QAdStandardClickReportInfo adReportInfo) {
        // This variant has no channelId entry, and adPos comes from the report info's getPos.
        HashMap<String, String> params = new HashMap<>();
        // 点击行为
        params.put("actionType", String.valueOf(adReportInfo.getActionType()));
        // 广告点击的步骤，用来区分是拉端外，还是执行了点击
        params.put("UNIClickStep", String.valueOf(stepCode));
        // 广告id
        params.put("adId", adReportInfo.adId);
        // 广告参数和参数key
        params.put("adReportParams", adReportInfo.adReportParams);
        params.put("adReportKey", adReportInfo.adReportKey);
        params.put("adPos", String.valueOf(adReportInfo.getPos()));
        // 广告类型
        params.put("UNIAdType", String.valueOf(adReportInfo.uniAdType));
        return params;
    }

    /**
     * 获取广告请求/展现相关的通用字段
     *
     *  一级方法，拼装下基础参数
     */
    @NonNull
    private static HashMap<String, String> getMTAReportParams(String adId, String adReportKey,
                                                              String adReportParams, String channelId,
                                                              int adPos) {
        // mapOfTwoPairs seeds adId and channelId, and three more keys follow, giving five entries.
        HashMap<String, String> map = LogStringUtil.mapOfTwoPairs(
                "adId", adId,
                "channelId", channelId);
        map.put("adReportParams", adReportParams);
        map.put("adReportKey", adReportKey);
        map.put("adPos", String.valueOf(adPos));
        return map;
    }

    /**
     * 获取广告请求/展现相关的通用字段
     *
     * @param orderItem 广告直接数据
     */
    public static HashMap<String, String> getCommonProperties(AdOrderItem orderItem) {
        // A null order item yields null rather than an empty map. doFeedAdMTAReport passes that
        // null on, while the click-step variant replaces it with a new map.
        if (orderItem == null) return null;

        String adId = orderItem.order_id;
        String adReportKey = orderItem.ad_report_key;
        String adReportParams = orderItem.ad_report_param;

        Map<String, String> paramsMap = PBConvertUtils.getSpaReportMap(orderItem,
                AdReportType.AD_REPORT_TYPE_ORIGIN_EXPOSURE);
        boolean isEmpty = AdCoreUtils.isEmpty(paramsMap);
        // An empty map gives adPos 0 and channelId "". A non-empty map without __CHANNEL_ID__
        // gives a null channelId, and __SEQ__ is parsed with 0 passed as the fallback.
        int adPos = isEmpty ? 0 : QADUtil.parseInt(paramsMap.get("__SEQ__"), 0);
        String channelId = isEmpty ? "" : paramsMap.get("__CHANNEL_ID__");

        return getMTAReportParams(adId, adReportKey, adReportParams, channelId, adPos);
    }

    /**
     * Feed广告 解析过程中出现异常的打点上报
     *
     * @param errType 这次异常的类型
     */
    public static void doParseErrorReport(String errType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("errorType", errType);
        // The event id is fixed and the map holds only errorType.
        QAdMTAReportUtils.reportUserEvent("QAdFeedParseErrorReport", params);
        QAdLog.d(TAG, "doQAdFeedMTAReport, reportKey:QAdFeedParseErrorReport reportMap:" + params);
    }


    /**
     * Feed广告 的打点上报
     *
     * @param reportEventId 打点id
     * @param item 广告的具体信息
     */
    public static void doFeedAdMTAReport(String reportEventId, AdOrderItem item) {
        HashMap<String, String> params = getCommonProperties(item);
        // params is null when item is null, and it is passed to reportUserEvent as is.
        QAdMTAReportUtils.reportUserEvent(reportEventId, params);
        QAdLog.d(TAG, "doQAdFeedMTAReport, reportKey:" + reportEventId + " reportMap:" + params);
    }

    /**
     * Feed广告 的打点上报
     *
     * @param reportEventId 打点id
     * @param adId 广告id
     * @param adReportKey 广告打点使用的key
     * @param adReportParams 广告打点使用的参数
     * @param channelId 栏目id
     * @param adPos 广告位置
     */
    public static void doFeedAdMTAReport(String reportEventId, String adId, String adReportKey,
                                         String adReportParams, String channelId, int adPos) {
        HashMap<String, String> params = getMTAReportParams(adId, adReportKey, adReportParams, channelId, adPos);
        // Same keys as the order-item overload, but every value comes straight from the caller
        // with no lookup.
        QAdMTAReportUtils.reportUserEvent(reportEventId, params);
        QAdLog.d(TAG, "doQAdFeedMTAReport, reportKey:" + reportEventId + " reportMap:" + params);
    }

    /**
     * Feed广告 某个步骤的 事件点击打点上报
     *
     * @param stepCode 事件步骤
     * @param adReportInfo 广告的具体信息
     */
    public static void doFeedAdMTAClickStepReport(int stepCode, QAdReportBaseInfo adReportInfo) {
        // Only standard click report infos carry the click fields read below; any other subtype
        // sends nothing, as null does.
        if (adReportInfo == null) {
            return;
        }
        if (!(adReportInfo instanceof QAdStandardClickReportInfo)) {
            return;
        }
        HashMap<String, String> params = getClickCommonProperties(stepCode, (QAdStandardClickReportInfo) adReportInfo);
        // Both click-step overloads report under the same event id, QAdUNIADClickEventReport.
        QAdMTAReportUtils.reportUserEvent("QAdUNIADClickEventReport", params);
        QAdLog.i(TAG, "doFeedAdMTAClickStepReport, reportKey:QAdUNIADClickEventReport reportMap:" + params);
    }

    /**
     * Feed广告 某个步骤的 事件点击打点上报
     *
     * @param stepCode 事件步骤
     * @param adOrderItem 广告OrderItem
     * @param actionType 点击行为
     * @param uniAdType 广告类型
     */
    public static void doFeedAdMTAClickStepReport(int stepCode, AdOrderItem adOrderItem, int actionType, int uniAdType) {
        HashMap<String, String> params = getClickCommonProperties(stepCode, adOrderItem, actionType, uniAdType);
        QAdMTAReportUtils.reportUserEvent("QAdUNIADClickEventReport", params);
        QAdLog.i(TAG, "doFeedAdMTAClickStepReport, reportKey:QAdUNIADClickEventReport reportMap:" + params);
    }

    private static HashMap<String, String> getClickCommonProperties(int stepCode, AdOrderItem adOrderItem,
                                                                    int actionType, int uniAdType) {
        // Starts from the request and exposure fields, so this map includes channelId. No keys
        // overlap, so a non-null item gives 5 + 3 = 8 entries, and a null item gives 3.
        HashMap<String, String> params = getCommonProperties(adOrderItem);
        if (params == null) {
            params = new HashMap<>();
        }
        // 广告点击的步骤，用来区分是拉端外，还是执行了点击
        params.put("UNIClickStep", String.valueOf(stepCode));
        // 点击行为
        params.put("actionType", String.valueOf(actionType));
        // 广告类型
        params.put("UNIAdType", String.valueOf(uniAdType));
        return params;
    }
}
