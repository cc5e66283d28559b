/*
 * Sends custom analytics events through the Beacon SDK, skipping them while the player is in
 * preview mode. Callers holding Properties use report2, which flattens them into a String map
 * before the shared reportEvent path builds a NORMAL event, submits it and logs the result by its
 * error code.
 */
package com.tencent.qqlive.tvkplayer.report.backend;

import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;
import com.tencent.beacon.event.open.BeaconEvent;
import com.tencent.tvkbeacon.event.open.BeaconReport;
import com.tencent.beacon.event.open.EventResult;
import com.tencent.beacon.event.open.EventType;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import app.util.LogStringUtil;

public class BeaconReporter {
    private static final String TAG = "TVKPlayer[BeaconReportOptions]";
    /**
     * OdkReporter calls this when cloud delivery is chosen; the Properties are read into a new
     * map, not changed.
     */
    public static void report2(String eventCode, Properties keyValue) {
        reportEvent(eventCode, toStringMap(keyValue));
    }

    public static void reportEvent(String eventCode, Map<String, String> keyValueMap) {
        // Preview mode stops reporting before any event is built or sent.
        if (TVKCommParams.isPreviewMode()) {
            return;
        }

        // 定义事件
        BeaconEvent event = BeaconEvent.builder()
                .withCode(eventCode)
                .withType(EventType.NORMAL)
                .withAppKey("YOUR_BEACON_APP_KEY")
                .withParams(keyValueMap)
                .build();

        // 上报自定义事件
        EventResult eventResult = BeaconReport.getInstance().report(event);
        // Zero means success; any other code is only logged at debug level, with no retry and
        // nothing raised to the caller.
        if (eventResult.errorCode != 0){
            Logger2.d(TAG, LogStringUtil.newBuilderWithString("reportEvent: failed! eventId = ").append(eventResult.eventID).append(", errorCode=").append(eventResult.errorCode).toString());
        }else{
            Logger2.i(TAG, LogStringUtil.newBuilderWithString("reportEvent: success! eventId = ").append(eventResult.eventID).toString());
        }
    }

    private static Map<String, String> toStringMap(Properties prop) {
        Map<String, String> mapResult = new HashMap<>();
        for (Map.Entry<Object, Object> entry : prop.entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            // A null value becomes an empty string so the key still appears; other values use
            // toString, e.g. Integer 2 becomes "2".
            if (value == null) {
                mapResult.put(key.toString(), "");
            } else {
                mapResult.put(key.toString(), value.toString());
            }
        }
        return mapResult;
    }
}
