/*
 * Builds the string maps used as MTA report parameters from an ad order item and the request info.
 * Small getters read a single field and fall back to "" or 0 when the containing object is null.
 * The get*Properties builders combine those fields with QAdVideoFunnelReport's common parameters
 * and write adType last. Also provides a text-to-Properties parser and a classifier that turns an
 * error code into an error type. No state is shared between calls.
 */
package com.tencent.qqlive.report.mta;

import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdCornerResourceInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInSideVideoExposureItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPageInfo;
import com.tencent.qqlive.ona.protocol.jce.AdVideoInfo;
import com.tencent.qqlive.report.video_ad.QAdVideoFunnelReport;
import com.tencent.qqlive.utils.SafeProperties;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Properties;

/**
 * 给广告单定制的MTAHelper
 */
public class QAdMTADataHelper {

    /**
     * Falls back to "" only when the order item or its exposure item is null; a null adReportKey
     * field is returned as null.
     */
    public static String getAdReportKey(AdOrderItem adOrderItem) {
        String reportKey = "";
        if(adOrderItem != null && adOrderItem.exposureItem != null) {
            reportKey = adOrderItem.exposureItem.adReportKey;
        }
        return reportKey;
    }

    public static String getAdReportParams(AdOrderItem adOrderItem) {
        String adReportParams = "";
        if(adOrderItem != null && adOrderItem.exposureItem != null) {
            adReportParams = adOrderItem.exposureItem.adReportParams;
        }
        return adReportParams;
    }

    public static int getAdType(AdOrderItem adOrderItem) {
        int adType = 0;
        if(adOrderItem != null) {
            adType = adOrderItem.adType;
        }
        return adType;
    }

    /**
     * Holds the same three order keys as getCommonProperties, but without any request-level
     * parameters or adType.
     */
    public static HashMap<String, String> getCommonExtraParams(AdOrderItem adOrderItem) {
        HashMap<String, String> paramsMap = new HashMap<>();

        String orderId = QAdMTADataHelper.getOrderId(adOrderItem);
        String adReportParams = QAdMTADataHelper.getAdReportParams(adOrderItem);
        String adReportKey = QAdMTADataHelper.getAdReportKey(adOrderItem);

        paramsMap.put("orderId", orderId);
        paramsMap.put("adReportParams", adReportParams);
        paramsMap.put("adReportKey", adReportKey);
        return paramsMap;
    }

    /**
     * All or nothing: if the request, the order item or the request's adVideoInfo is null, the
     * result is an empty map; orderId is never added here.
     */
    public static HashMap<String, String> getCommonIdProperties(QAdRequestInfo requestInfo, AdOrderItem adOrderItem) {
        HashMap<String, String> paramsMap = new HashMap<>();
        if(requestInfo != null && adOrderItem != null && requestInfo.adVideoInfo != null) {
            AdVideoInfo adVideoInfo = requestInfo.adVideoInfo;
            String vid = adVideoInfo.vid;
            String cid = adVideoInfo.coverId;
            String lid = adVideoInfo.lid;

            paramsMap.put("vid", vid);
            paramsMap.put("coverId", cid);
            paramsMap.put("lid", lid);
            // Funnel parameters are added after vid, coverId and lid, so they overwrite those keys
            // if they share a name.
            paramsMap.putAll(QAdVideoFunnelReport.getCommonReportParams(requestInfo));
            int adType = getAdType(adOrderItem);
            // adType is written after the funnel parameters, so the order item's value wins on any
            // clash.
            paramsMap.put("adType", String.valueOf(adType));
        }
        return paramsMap;
    }

    /**
     * requestInfo is not null-checked here; it goes straight to the funnel helper, while a null
     * order item yields "" fields and adType "0".
     */
    public static HashMap<String, String> getCommonProperties(QAdRequestInfo requestInfo, AdOrderItem adOrderItem) {
        HashMap<String, String> paramsMap = new HashMap<>();

        String orderId = QAdMTADataHelper.getOrderId(adOrderItem);
        String adReportParams = QAdMTADataHelper.getAdReportParams(adOrderItem);
        String adReportKey = QAdMTADataHelper.getAdReportKey(adOrderItem);

        paramsMap.put("orderId", orderId);
        paramsMap.put("adReportParams", adReportParams);
        paramsMap.put("adReportKey", adReportKey);
        paramsMap.putAll(QAdVideoFunnelReport.getCommonReportParams(requestInfo));
        int adType = getAdType(adOrderItem);
        paramsMap.put("adType", String.valueOf(adType));
        return paramsMap;
    }

    /**
     * Produces the same three keys as getCommonExtraParams, but from raw values rather than from
     * an order item.
     */
    public static HashMap<String, String> getDownloadCommonExtraParams(String orderId, String adReportKey, String adReportParams) {
        HashMap<String, String> paramsMap = LogStringUtil.mapOfTwoPairs("orderId", orderId, "adReportParams", adReportParams);
        paramsMap.put("adReportKey", adReportKey);
        return paramsMap;
    }

    public static String getDownloadUrl(AdCornerResourceInfo adCornerResourceInfo) {
        String downlodUrl = "";
        if(adCornerResourceInfo != null) {
            downlodUrl = adCornerResourceInfo.url;
        }
        return downlodUrl;
    }

    public static String getOrderId(AdOrderItem adOrderItem) {
        String orderId = "";
        if(adOrderItem != null) {
            orderId = adOrderItem.orderId;
        }
        return orderId;
    }

    /**
     * Same keys as getCommonProperties plus playMode, which is "0" when the request or its page
     * info is missing.
     */
    public static HashMap<String, String> getPlayCommonProperties(QAdRequestInfo requestInfo, AdOrderItem adOrderItem) {
        HashMap<String, String> paramsMap = new HashMap<>();

        int playMode = getPlayMode(requestInfo);
        String adReportParams = QAdMTADataHelper.getAdReportParams(adOrderItem);
        String adReportKey = QAdMTADataHelper.getAdReportKey(adOrderItem);
        String orderId = QAdMTADataHelper.getOrderId(adOrderItem);

        paramsMap.put("playMode", String.valueOf(playMode));
        paramsMap.put("orderId", orderId);
        paramsMap.put("adReportParams", adReportParams);
        paramsMap.put("adReportKey", adReportKey);
        paramsMap.putAll(QAdVideoFunnelReport.getCommonReportParams(requestInfo));
        int adType = getAdType(adOrderItem);
        paramsMap.put("adType", String.valueOf(adType));
        return paramsMap;
    }

    private static int getPlayMode(QAdRequestInfo requestInfo) {
        int playMode = 0;
        if(requestInfo != null && requestInfo.adPageInfo != null) {
            playMode = requestInfo.adPageInfo.adPlayMode;
        }

        return playMode;
    }

    /**
     * resourceType and downloadVid are put first, so a funnel parameter with the same name would
     * replace them; adType goes last.
     */
    public static HashMap<String, String> getResourceCommonProperties(QAdRequestInfo requestInfo, AdOrderItem adOrderItem, String downloadVid, int resourceType) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("resourceType", String.valueOf(resourceType));
        paramsMap.put("downloadVid", downloadVid);
        paramsMap.put("orderId", QAdMTADataHelper.getOrderId(adOrderItem));
        paramsMap.put("adReportParams", QAdMTADataHelper.getAdReportParams(adOrderItem));
        paramsMap.put("adReportKey", QAdMTADataHelper.getAdReportKey(adOrderItem));
        paramsMap.putAll(QAdVideoFunnelReport.getCommonReportParams(requestInfo));
        int adType = getAdType(adOrderItem);
        paramsMap.put("adType", String.valueOf(adType));
        return paramsMap;
    }

    public static int getResourseType(AdCornerResourceInfo adCornerResourceInfo) {
        int resourceType = 0;
        if(adCornerResourceInfo != null) {
            resourceType = adCornerResourceInfo.type;
        }
        return resourceType;
    }

    /**
     * Reads the resource's type field, just as getResourseType does, and returns 0 for a null
     * resource.
     */
    public static int getVid(AdCornerResourceInfo adCornerResourceInfo) {
        int vid = 0;
        if(adCornerResourceInfo != null) {
            vid = adCornerResourceInfo.type;
        }
        return vid;
    }

    /**
     * A null or empty string yields an empty SafeProperties. Parsing uses the standard Properties
     * key=value line format, and any exception is ignored, so the caller gets whatever was read
     * before the failure.
     */
    public static Properties stringToProperties(String str) {
        Properties prop = new SafeProperties();
        if (!TextUtils.isEmpty(str)) {
            StringReader reader = new StringReader(str);
            try {
                prop.load(reader);
            } catch (Exception ex) {
            }
        }
        return prop;
    }

    /**
     * 根据错误码和重试错误类型计算errorType
     * 错误码为0时: 重试错误类型非0返回2, 否则返回0; -822和-823返回3; 其他返回1
     */
    public static int getErrorType(int errorCode, int retryErrorType) {

        // 1 is the default for any code not listed below, for example errorCode 404 gives 1.
        int errType = 1;

        switch (errorCode) {
            case 0:

                // For example, errorCode 0 with retryErrorType 5 gives 2, and 0 with 0 gives 0.
                if (retryErrorType != 0) {

                    errType = 2;
                } else {
                    errType = 0;
                }
                break;

            // -822 falls through to the -823 case, so both codes give 3.
            case -822:

            case -823:

                errType = 3;
                break;
        }

        return errType;
    }
}
