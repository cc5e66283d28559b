/*
 * Reports anchor ads as user events in two ways. One event is built from an order's action report.
 * The other reports a successful load and lists one entry for each template that decodes to an
 * order, across all anchors in a response. On a load, the shared list is cleared, each anchor's
 * templates are decoded through getAnchorOrder into per-order maps, and one event is sent with the
 * list under "adItemReportList". The list is an instance field reused by every load and has no
 * synchronization.
 */
package com.tencent.qqlive.report.anchor_ad;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.AdActionReport;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorResponse;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorRichMediaItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCornerItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideInteractVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideNormalCornerItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoInsertReporterItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QAdAnchorMTAReport {
    private static final String TAG = "QAdAnchorMTAReport";
    /**
     * Items are appended on every successful load and the list is emptied at the start of each
     * load, so each success event carries only the items of that load.
     */
    private final List<Map<String, String> > mADLoadSuccessReportList = new ArrayList<>();

    //锚点广告上报
    public void doLiveCornerMTAReport(AdOrderItem adOrderItem, String playerKey) {
        // The event key defaults to playerKey, with a null id and null params; when the order has
        // an action report, that report's key and params and the order id are used instead. A
        // failure while reporting is logged and not thrown.
        QAdLog.d(TAG, "[TYPE]doCloseClickReport");
        String orderId = null;
        String adReportKey = playerKey;
        String adReportParams = null;
        if (adOrderItem != null &&
                adOrderItem.adAction != null &&
                adOrderItem.adAction.actionReport != null) {
            orderId = adOrderItem.orderId;
            AdActionReport adActionReport = adOrderItem.adAction.actionReport;
            adReportKey = adActionReport.adReportKey;
            adReportParams = adActionReport.adReportParams;
        }
        try {
            QAdMTAReportUtils.reportUserEvent(adReportKey,"adId", orderId,
                    "adReportKey", adReportKey, "adReportParams", adReportParams);
        } catch (Exception e) {
            QAdLog.e(TAG, e.getMessage());
        }
    }

    //锚点广告加载成功
    public void doLoadAnchorAdSuccessReport(AdInsideAnchorResponse anchorResponse, boolean isOffLine) {
        // A null response or an empty anchor list returns before the list is cleared, so nothing
        // is sent for this load.
        if (anchorResponse == null || AdCoreUtils.isEmpty(anchorResponse.anchorItemList)) {
            return;
        }
        mADLoadSuccessReportList.clear();
        for (AdAnchorItem anchor : anchorResponse.anchorItemList) {
            addLoadAnchorAdToReport(isOffLine, anchor);
        }
        doLoadAnchorAdSuccessReport();
    }

    /**
     * Sends nothing when no template decoded to an order; the list itself goes into the event map
     * under "adItemReportList".
     */
    private void doLoadAnchorAdSuccessReport() {
        if (mADLoadSuccessReportList.size() == 0) {
            return;
        }
        Map<String, Object> reportMap = new HashMap<>();
        reportMap.put("adItemReportList", mADLoadSuccessReportList);
        QAdMTAReportUtils.reportUserEvent("ADAnchorAdLoadAdListSuccessReport", reportMap);
    }

    //锚点广告加载成功，上报
    private void addLoadAnchorAdToReport(boolean isOffLine, AdAnchorItem anchor) {
        // An anchor with no template list adds nothing, and templates that decode to no order are
        // skipped.
        if (anchor == null || anchor.templetItemList == null) {
            return;
        }
        for (AdTempletItem templateItem : anchor.templetItemList) {
            AdOrderItem adOrderItem = getAnchorOrder(anchor, templateItem);
            if (adOrderItem == null) {
                continue;
            }
            Map<String, String> itemReportMap = getMTALoadAnchorAdMap(adOrderItem, isOffLine);
            mADLoadSuccessReportList.add(itemReportMap);
        }
    }

    // Decodes the template data according to the anchor ad type and view type to get its order item
    private AdOrderItem getAnchorOrder(AdAnchorItem anchor, AdTempletItem templateItem) {
        // Each ad type accepts particular view types: 3 takes view type 4 or 12; 14 and 16 take 8;
        // 13 takes 7; 7 takes 6; 11 takes 5. Any other pairing, a null template or a decoding
        // exception returns null. For example, ad type 13 with view type 6 gives null, so the
        // caller skips that template. The anchor must be non-null.
        AdOrderItem adOrderItem = null;
        switch (anchor.adType) {
            case 3:
                if (templateItem != null && templateItem.viewType == 4) {
                    try {
                        AdInsideVideoItem insideVideoItem = Utils.bytesToJce(templateItem.data, new AdInsideVideoItem());
                        if (insideVideoItem != null) {
                            adOrderItem = insideVideoItem.orderItem;
                        }
                    } catch (Exception e) {
                        QAdLog.e(TAG, e);
                    }
                } else if (templateItem != null && templateItem.viewType == 12) {
                    try {
                        AdInsideInteractVideoItem interactVideoItem = Utils.bytesToJce(templateItem.data, new AdInsideInteractVideoItem());
                        if (interactVideoItem != null) {
                            adOrderItem = interactVideoItem.orderItem;
                        }
                    } catch (Exception e) {
                        QAdLog.e(TAG, e);
                    }
                }
                break;
            case 14:
            case 16:
                if ( templateItem != null && templateItem.viewType == 8 ) {
                    try {
                        AdInsideVideoInsertReporterItem reporterItem = Utils.bytesToJce(templateItem.data,new AdInsideVideoInsertReporterItem());
                        if ( reporterItem != null ) {
                            adOrderItem = reporterItem.orderItem;
                        }
                    } catch (Exception e) {
                        QAdLog.e(TAG, e);
                    }
                }
                break;
            case 13:
                try {
                    if (templateItem != null && templateItem.viewType == 7) {
                        AdInsideAnchorRichMediaItem insideAnchorRichMediaItem = Utils.bytesToJce(templateItem.data, new AdInsideAnchorRichMediaItem());
                        if (insideAnchorRichMediaItem != null) {
                            adOrderItem = insideAnchorRichMediaItem.orderItem;
                        }
                    }
                } catch (Exception e) {
                    QAdLog.e(TAG, e);
                }
                break;
            case 7:
                try {
                    if (templateItem != null && templateItem.viewType == 6) {
                        AdInsideNormalCornerItem insideNormalCornerItem = Utils.bytesToJce(templateItem.data, new AdInsideNormalCornerItem());
                        if (insideNormalCornerItem != null) {
                            adOrderItem = insideNormalCornerItem.orderItem;
                        }
                    }
                } catch (Exception e) {
                    QAdLog.e(TAG, e);
                }
                break;
            case 11:
                try {
                    if (templateItem != null && templateItem.viewType == 5) {
                        AdInsideCornerItem insideCornerItem = Utils.bytesToJce(templateItem.data, new AdInsideCornerItem());
                        if (insideCornerItem != null) {
                            adOrderItem = insideCornerItem.orderItem;
                        }
                    }
                } catch (Exception e) {
                    QAdLog.e(TAG, e);
                }
                break;
        }
        return adOrderItem;
    }

    @NonNull
    private Map<String, String> getMTALoadAnchorAdMap(AdOrderItem adOrderItem, boolean isOffLine) {
        // The report key and params fall back to empty strings when the exposure item is missing,
        // the position to an empty string when the position item is missing, and the id to an
        // empty string when the order id is null; isOffLine becomes "1" or "0".
        Map<String, String> itemReportMap = new HashMap<>(5);
        String adReportParams;
        String adReportKey;
        if (adOrderItem.exposureItem != null) {
            adReportParams = adOrderItem.exposureItem.adReportParams;
            adReportKey = adOrderItem.exposureItem.adReportKey;
        } else {
            adReportParams = "";
            adReportKey = "";
        }
        String adPos = adOrderItem.positionItem != null ? adOrderItem.positionItem.adSpace : "";
        String adId = adOrderItem.orderId != null ? adOrderItem.orderId : "";
        itemReportMap.put("adReportParams", adReportParams);
        itemReportMap.put("adReportKey", adReportKey);
        itemReportMap.put("adPos", adPos);
        itemReportMap.put("adId", adId);
        itemReportMap.put("isOffLine", isOffLine ? "1" : "0");
        return itemReportMap;
    }
}
