/*
 * Sends DP3 events for preroll offline orders that lack material or lack an order. Each event
 * carries the item's 1-based position, the total count and the order ad type. Both report methods
 * build the same three fields and pass them through addDp3Event, which merges in the item's
 * operation report map and then hands the event to the shared VideoAdDp3Reporter instance.
 */
package com.tencent.qqlive.mediaad.view.preroll.offline;

import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.report.video_ad.dp3.VideoAdDp3Reporter;
import com.tencent.qqlive.util.QADInsideDataHelper;

import java.util.HashMap;
import java.util.Map;

public class QAdPrerollOfflineDp3Helper {
    /**
     * Holds the class lock during the merge and the addEvent call. The caller's map is changed in
     * place, and operation report entries replace any of the three fields that use the same key.
     */
    private static synchronized void addDp3Event(AdInsideVideoItem adInsideVideoItem, int eventId, HashMap<String, String> hashMap) {
        Map<String, String> operationReportMap = QADInsideDataHelper.getOperationReportMap(adInsideVideoItem);
        if (operationReportMap != null) {
            hashMap.putAll(operationReportMap);
        }
        VideoAdDp3Reporter.INSTANCE.addEvent(eventId, hashMap);
    }

    protected static void reportWithoutMaterial(AdInsideVideoItem adInsideVideoItem, int index, int size) {
        String orderAdType = QAdPrerollOfflineDataHelper.getOrderAdType(adInsideVideoItem);
        HashMap<String, String> hashMap = new HashMap<>();
        // tpIndex is sent 1-based, so index 0 is reported as "1".
        hashMap.put("tpIndex", String.valueOf(index + 1));
        hashMap.put("tpNumber", String.valueOf(size));
        hashMap.put("orderAdType", orderAdType);
        addDp3Event(adInsideVideoItem, 3252, hashMap);
    }

    protected static void reportWithoutOrder(AdInsideVideoItem adInsideVideoItem, int index, int size) {
        String orderAdType = QAdPrerollOfflineDataHelper.getOrderAdType(adInsideVideoItem);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("tpIndex", String.valueOf(index + 1));
        hashMap.put("tpNumber", String.valueOf(size));
        hashMap.put("orderAdType", orderAdType);
        addDp3Event(adInsideVideoItem, 3153, hashMap);
    }
}
