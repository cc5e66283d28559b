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
    public static List<Integer> convertFromString(String str) {
        try {
            ArrayList arrayList = new ArrayList();
            if (TextUtils.isEmpty(str)) {
                return null;
            }
            for (String str2 : str.split("#")) {
                arrayList.add(Integer.valueOf(str2));
            }
            return arrayList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static ArrayList<AdOfflineVideoItemWrapper> convertResponse(ArrayList<AdTempletItem> arrayList) {
        QAdLog.d(TAG, "[PreOffline] convertResponse");
        if (arrayList == null) {
            return null;
        }
        ArrayList<AdOfflineVideoItemWrapper> arrayList2 = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            AdTempletItem templetItem = arrayList.get(i);
            // Only view type 4 templates are decoded. Items that fail to decode or lack an
            // orderItem are dropped, so the result can be shorter than the input. Null input gives
            // null, not an empty list.
            if (templetItem != null && templetItem.viewType == 4) {
                AdInsideVideoItem adInsideVideoItem = QADInsideDataHelper.bytesToJce(templetItem.data, new AdInsideVideoItem());
                if (!(adInsideVideoItem == null || adInsideVideoItem.orderItem == null)) {
                    arrayList2.add(new AdOfflineVideoItemWrapper(adInsideVideoItem.orderItem.orderId, templetItem.viewType, adInsideVideoItem, templetItem));
                }
            }
        }
        QAdLog.d(TAG, "[PreOffline] rawItemArray size = " + arrayList.size() + " ,AdOfflineVideoItemWrapper size = " + arrayList2.size());
        return arrayList2;
    }

    /**
     * Writes a "#" after every value, so [3, 5] becomes "3#5#". convertFromString still reads this
     * back as [3, 5], because split drops trailing empty strings. Returns null for a null or empty
     * list.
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

    public static void doOfflineRequestFailedReport(QAdRequestInfo qAdRequestInfo, int i, int i2) {
        QAdLog.i(TAG, "doOfflineRequestFailedReport type:" + i + ", code:" + i2);
        HashMap hashMap = new HashMap();
        hashMap.put("errorType", String.valueOf(i));
        hashMap.put("errorCode", String.valueOf(i2));
        // The common params are added after the error fields, so a shared key takes the common
        // value.
        hashMap.putAll(QAdVideoFunnelReport.getCommonReportParams(qAdRequestInfo, true));
        QAdMTAReportUtils.reportUserEvent("QAdVideoAdRequestPreloadFailed", hashMap);
        QAdLog.i(TAG, "doOfflineRequestFailedReport, reportKey:QAdVideoAdRequestPreloadFailed reportMap:" + hashMap);
    }

    public static void doOfflineRequestStartReport(QAdRequestInfo qAdRequestInfo) {
        QAdMTAReportUtils.reportUserEvent("QAdVideoAdStartPreloadRequest", QAdVideoFunnelReport.getCommonReportParams(qAdRequestInfo, true));
        QAdLog.i(TAG, "doOfflineRequestStartReport, reportKey:QAdVideoAdStartPreloadRequest");
    }

    public static void doOfflineRequestSuceessReport(QAdRequestInfo qAdRequestInfo, List<Map<String, String>> list, int i) {
        QAdLog.i(TAG, "doOfflineRequestSuceessReport");
        HashMap hashMap = new HashMap();
        // The list must not be null.
        hashMap.put("adItemReportList", list.toString());
        hashMap.put("emptyAdReason", String.valueOf(i));
        // The common params are added last, so they replace errorType/errorCode-style entries that
        // share a key.
        hashMap.putAll(QAdVideoFunnelReport.getCommonReportParams(qAdRequestInfo, true));
        QAdMTAReportUtils.reportUserEvent("QAdVideoAdRequestPreloadSuccess", hashMap);
        QAdLog.i(TAG, "doOfflineRequestSuceessReport, reportKey:QAdVideoAdRequestPreloadSuccess reportMap:" + hashMap);
    }

    public static void doPreOfflineLoadFailMTAReport(int i) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("error", String.valueOf(i));
        hashMap.put("adType", String.valueOf(1));
        QAdMTAReportUtils.reportUserEvent("ADInsideAdLoadAdListFailReportError", hashMap);
    }

    /**
     * Class-level lock, so concurrent calls report one after another. A null or empty list reports
     * nothing.
     */
    public static synchronized void doPreOfflineLoadSuccessMTAReport(ArrayList<AdOfflineVideoItemWrapper> arrayList) {
        if (!Utils.isEmpty(arrayList)) {
            ArrayList arrayList2 = new ArrayList();
            Iterator<AdOfflineVideoItemWrapper> it = arrayList.iterator();
            while (it.hasNext()) {
                AdOfflineVideoItemWrapper next = it.next();
                if (!(next == null || next.adItem == null || next.adItem.orderItem == null)) {
                    HashMap hashMap = new HashMap(4);
                    // Missing exposure, position or orderId become "", so every entry carries all
                    // four keys.
                    String str = "";
                    String str2 = next.adItem.orderItem.exposureItem != null ? next.adItem.orderItem.exposureItem.adReportParams : str;
                    String str3 = next.adItem.orderItem.exposureItem != null ? next.adItem.orderItem.exposureItem.adReportKey : str;
                    String str4 = next.adItem.orderItem.positionItem != null ? next.adItem.orderItem.positionItem.adSpace : str;
                    String str5 = next.adItem.orderItem.orderId;
                    if (str5 != null) {
                        str = str5;
                    }
                    hashMap.put("adReportParams", str2);
                    hashMap.put("adReportKey", str3);
                    hashMap.put("adPos", str4);
                    hashMap.put("adId", str);
                    arrayList2.add(hashMap);
                }
            }
            HashMap hashMap2 = new HashMap();
            hashMap2.put("adItemReportList", arrayList2);
            QAdMTAReportUtils.reportUserEvent("ADInsideAdLoadAdListSuccessReport", hashMap2);
        }
    }

    public static String getMd5FromVideoItem(AdInsideVideoItem adInsideVideoItem) {
        // Returns "" only when the item or its videoItem is missing. A present videoItem returns
        // its md5 as-is, even if that is null.
        return (adInsideVideoItem == null || adInsideVideoItem.videoItem == null) ? "" : adInsideVideoItem.videoItem.md5;
    }

    /**
     * Maps the net status text to a numeric type: wifi 1, 2g/3g/4g to 2/3/4, anything else 0.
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

    private static String getNotNullString(String str) {
        // The literal text "null" is treated like a real null and becomes "".
        return (str == null || "null".equals(str)) ? "" : str;
    }

    public static ArrayList<AdInsideOfflineIndexItem> getOfflineIndexItems(AdInsideVideoResponse adInsideVideoResponse) {
        // Null when any link in the chain is missing. The returned list is the response's own
        // list.
        if (!(adInsideVideoResponse == null || adInsideVideoResponse.extraInfo == null || adInsideVideoResponse.extraInfo.offlineIndexItemList == null)) {
            return adInsideVideoResponse.extraInfo.offlineIndexItemList;
        }
        return null;
    }

    public static String getOrderAdType(AdInsideVideoItem adInsideVideoItem) {
        // The adType number as text, or "" when there is no order.
        return (adInsideVideoItem == null || adInsideVideoItem.orderItem == null) ? "" : String.valueOf(adInsideVideoItem.orderItem.adType);
    }

    public static String getVidFromVideoItem(AdInsideVideoItem adInsideVideoItem) {
        // Same rule as getMd5FromVideoItem: "" only when the item or videoItem is missing.
        return (adInsideVideoItem == null || adInsideVideoItem.videoItem == null) ? "" : adInsideVideoItem.videoItem.vid;
    }

    public static boolean isOrderValid(AdInsideVideoItem adInsideVideoItem) {
        // True only when the video item has a non-empty vid.
        return (adInsideVideoItem == null || adInsideVideoItem.videoItem == null || adInsideVideoItem.videoItem.vid == null || TextUtils.isEmpty(adInsideVideoItem.videoItem.vid)) ? false : true;
    }
}
