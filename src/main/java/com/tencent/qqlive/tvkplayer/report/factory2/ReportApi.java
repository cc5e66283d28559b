/*
 * Starts ODK setup through OdkReporter and sends string-map events straight to BeaconReporter,
 * bypassing the ODK route and its config switch.
 */
package com.tencent.qqlive.tvkplayer.report.factory2;

import android.content.Context;

import com.tencent.qqlive.tvkplayer.report.backend.BeaconReporter;
import com.tencent.qqlive.tvkplayer.report.backend.OdkReporter;

import java.util.Map;

public class ReportApi {
    public static void init(Context context) {
        OdkReporter.init(context);
    }

    public static void reportEvent(String eventCode, Map<String, String> keyValueMap) {
        BeaconReporter.reportEvent(eventCode, keyValueMap);
    }
}
