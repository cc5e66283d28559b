/*
 * Static helpers for the preroll offline ad flow: they turn raw templet items into order-keyed
 * wrappers, read fields off decoded video items with empty-string fallbacks, convert integer lists
 * to and from "#"-joined text, and send user events for the start, success and failure of the
 * offline request and load. No state is kept between calls. Each report method builds a fresh map
 * and hands it to QAdMTAReportUtils.reportUserEvent, and most of them also merge in the common
 * funnel params from QAdVideoFunnelReport.
 */
package com.tencent.qqlive.mediaad.view.preroll.offline;

import android.text.TextUtils;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInSideVideoExposureItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideOfflineIndexItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoExtraInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPositionItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.ona.protocol.jce.AdVideoItem;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.video_ad.QAdVideoFunnelReport;
import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class QAdPrerollOfflineDataHelper {
    private static final String TAG = "QAdPrerollOfflineDataHelper";

    // Parses a "#"-separated list of integers; returns null on empty or malformed input.
    public static List<Integer> convertFromString(String text) {
        try {
            ArrayList arrayList = new ArrayList();
            if (TextUtils.isEmpty(text)) {
                return null;
            }
            // split drops trailing empty strings, so the trailing "#" that convertToString writes
            // is ignored and "3#7#" parses to [3, 7]. An inner empty piece, as in "3##7", makes
            // Integer.valueOf throw, and the catch then returns null.
            for (String value : text.split("#")) {
                arrayList.add(Integer.valueOf(value));
            }
            return arrayList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Keeps only non-null items whose viewType is 4, decodes their data bytes into an
     * AdInsideVideoItem, and wraps each one that has an orderItem under its order id. Items
     * failing either check are dropped without notice, so the result can be shorter than the
     * input. A null input gives null, and an input with no qualifying items gives an empty list.
     */
    public static ArrayList<AdOfflineVideoItemWrapper> convertResponse(ArrayList<AdTempletItem> templetItems) {
        QAdLog.d(TAG, "[PreOffline] convertResponse");
        if (templetItems == null) {
            return null;
        }
        ArrayList<AdOfflineVideoItemWrapper> wrappers = new ArrayList<>();
        for (int i = 0; i < templetItems.size(); i++) {
            AdTempletItem templetItem = templetItems.get(i);
            if (templetItem != null && templetItem.viewType == 4) {
                AdInsideVideoItem adInsideVideoItem = QADInsideDataHelper.bytesToJce(templetItem.data, new AdInsideVideoItem());
                if (!(adInsideVideoItem == null || adInsideVideoItem.orderItem == null)) {
                    wrappers.add(new AdOfflineVideoItemWrapper(adInsideVideoItem.orderItem.orderId, templetItem.viewType, adInsideVideoItem, templetItem));
                }
            }
        }
        QAdLog.d(TAG, "[PreOffline] rawItemArray size = " + templetItems.size() + " ,AdOfflineVideoItemWrapper size = " + wrappers.size());
        return wrappers;
    }

    /**
     * Writes each value followed by "#", so [3, 7] becomes "3#7#" with a trailing separator, which
     * convertFromString reads back. A list that Utils.isEmpty reports as empty gives null rather
     * than "".
     */
    public static String convertToString(List<Integer> list) {
        if (!Utils.isEmpty(list)) {
            StringBuilder sb = new StringBuilder();
            Iterator<Integer> it = list.iterator();
            while (it.hasNext()) {
                sb.append(it.next().intValue());
                sb.append("#");
            }
            return sb.toString();
        }
        return null;
    }

    public static void doOfflineRequestFailedReport(QAdRequestInfo qAdRequestInfo, int errorType, int errorCode) {
        QAdLog.i(TAG, "doOfflineRequestFailedReport type:" + errorType + ", code:" + errorCode);
        HashMap hashMap = new HashMap();
        hashMap.put("errorType", String.valueOf(errorType));
        hashMap.put("errorCode", String.valueOf(errorCode));
        // The common params are added after the error fields, so an errorType or errorCode key
        // among them replaces the value set above.
        hashMap.putAll(QAdVideoFunnelReport.getCommonReportParams(qAdRequestInfo, true));
        QAdMTAReportUtils.reportUserEvent("QAdVideoAdRequestPreloadFailed", hashMap);
        QAdLog.i(TAG, "doOfflineRequestFailedReport, reportKey:QAdVideoAdRequestPreloadFailed reportMap:" + hashMap);
    }

    public static void doOfflineRequestStartReport(QAdRequestInfo qAdRequestInfo) {
        QAdMTAReportUtils.reportUserEvent("QAdVideoAdStartPreloadRequest", QAdVideoFunnelReport.getCommonReportParams(qAdRequestInfo, true));
        QAdLog.i(TAG, "doOfflineRequestStartReport, reportKey:QAdVideoAdStartPreloadRequest");
    }

    /**
     * The list must be non-null because its toString is stored as adItemReportList; an empty list
     * is sent as "[]".
     */
    public static void doOfflineRequestSuceessReport(QAdRequestInfo qAdRequestInfo, List<Map<String, String>> list, int emptyAdReason) {
        QAdLog.i(TAG, "doOfflineRequestSuceessReport");
        HashMap hashMap = new HashMap();
        hashMap.put("adItemReportList", list.toString());
        hashMap.put("emptyAdReason", String.valueOf(emptyAdReason));
        hashMap.putAll(QAdVideoFunnelReport.getCommonReportParams(qAdRequestInfo, true));
        QAdMTAReportUtils.reportUserEvent("QAdVideoAdRequestPreloadSuccess", hashMap);
        QAdLog.i(TAG, "doOfflineRequestSuceessReport, reportKey:QAdVideoAdRequestPreloadSuccess reportMap:" + hashMap);
    }

    public static void doPreOfflineLoadFailMTAReport(int errorCode) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("error", String.valueOf(errorCode));
        hashMap.put("adType", String.valueOf(1));
        QAdMTAReportUtils.reportUserEvent("ADInsideAdLoadAdListFailReportError", hashMap);
    }

    /**
     * Builds one four-key map for each wrapper that has an adItem with an orderItem, then reports
     * all of them together as a single event. Null or empty input sends nothing. A non-empty input
     * whose wrappers are all skipped still sends an event with an empty list. Unlike the other
     * reports, this value is put into the map as a list rather than as a string.
     */
    public static synchronized void doPreOfflineLoadSuccessMTAReport(ArrayList<AdOfflineVideoItemWrapper> arrayList) {
        if (!Utils.isEmpty(arrayList)) {
            ArrayList reportList = new ArrayList();
            Iterator<AdOfflineVideoItemWrapper> it = arrayList.iterator();
            while (it.hasNext()) {
                AdOfflineVideoItemWrapper next = it.next();
                if (!(next == null || next.adItem == null || next.adItem.orderItem == null)) {
                    HashMap hashMap = new HashMap(4);
                    // This "" is the fallback for the three fields below when exposureItem or
                    // positionItem is absent, and it also serves as adId when orderId is null.
                    String adId = "";
                    String adReportParams = next.adItem.orderItem.exposureItem != null ? next.adItem.orderItem.exposureItem.adReportParams : adId;
                    String adReportKey = next.adItem.orderItem.exposureItem != null ? next.adItem.orderItem.exposureItem.adReportKey : adId;
                    String adPos = next.adItem.orderItem.positionItem != null ? next.adItem.orderItem.positionItem.adSpace : adId;
                    String orderId = next.adItem.orderItem.orderId;
                    if (orderId != null) {
                        adId = orderId;
                    }
                    hashMap.put("adReportParams", adReportParams);
                    hashMap.put("adReportKey", adReportKey);
                    hashMap.put("adPos", adPos);
                    hashMap.put("adId", adId);
                    reportList.add(hashMap);
                }
            }
            HashMap eventParams = new HashMap();
            eventParams.put("adItemReportList", reportList);
            QAdMTAReportUtils.reportUserEvent("ADInsideAdLoadAdListSuccessReport", eventParams);
        }
    }

    /**
     * Returns "" only when the item or its videoItem is absent; otherwise md5 is returned as
     * stored.
     */
    public static String getMd5FromVideoItem(AdInsideVideoItem adInsideVideoItem) {
        return (adInsideVideoItem == null || adInsideVideoItem.videoItem == null) ? "" : adInsideVideoItem.videoItem.md5;
    }

    /**
     * Maps the status text from QAdDeviceUtils to a number: "wifi" gives 1, "2g", "3g" and "4g"
     * give 2, 3 and 4, and any other text gives 0.
     */
    private static int getNewNetType() {
        String netStatus = QAdDeviceUtils.getNetStatus();
        switch (netStatus) {
            case "2g":
                return 2;
            case "3g":
                return 3;
            case "4g":
                return 4;
            case "wifi":
                return 1;
            default:
                return 0;
        }
    }

    /**
     * The literal text "null" is also treated as missing, so both null and "null" come back as "".
     */
    private static String getNotNullString(String value) {
        return (value == null || "null".equals(value)) ? "" : value;
    }

    /**
     * Returns the response's own list, not a copy, so changes made by the caller also affect the
     * response.
     */
    public static ArrayList<AdInsideOfflineIndexItem> getOfflineIndexItems(AdInsideVideoResponse adInsideVideoResponse) {
        if (!(adInsideVideoResponse == null || adInsideVideoResponse.extraInfo == null || adInsideVideoResponse.extraInfo.offlineIndexItemList == null)) {
            return adInsideVideoResponse.extraInfo.offlineIndexItemList;
        }
        return null;
    }

    /**
     * An absent item or orderItem gives "". Otherwise adType is turned into text with
     * String.valueOf.
     */
    public static String getOrderAdType(AdInsideVideoItem adInsideVideoItem) {
        return (adInsideVideoItem == null || adInsideVideoItem.orderItem == null) ? "" : String.valueOf(adInsideVideoItem.orderItem.adType);
    }

    public static String getVidFromVideoItem(AdInsideVideoItem adInsideVideoItem) {
        return (adInsideVideoItem == null || adInsideVideoItem.videoItem == null) ? "" : adInsideVideoItem.videoItem.vid;
    }

    /**
     * True only when a videoItem exists and its vid is non-empty; a null or "" vid makes the order
     * invalid.
     */
    public static boolean isOrderValid(AdInsideVideoItem adInsideVideoItem) {
        return (adInsideVideoItem == null || adInsideVideoItem.videoItem == null || adInsideVideoItem.videoItem.vid == null || TextUtils.isEmpty(adInsideVideoItem.videoItem.vid)) ? false : true;
    }
}
