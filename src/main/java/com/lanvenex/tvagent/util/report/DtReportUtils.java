/*
 * Sends analytics events through the Beacon reporting library. reportEvent queues work on
 * ThreadPool.doComputation. On that thread it checks the event key, merges the common fields from
 * the two shared providers with the event's own fields, reports a realtime BeaconEvent carrying
 * the merged map, and logs the outcome. Callers get no result back, and an empty key raises no
 * exception.
 */
package com.lanvenex.tvagent.util.report;

import android.text.TextUtils;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.thread.ThreadPool;
import com.lanvenex.aiagent.base.utils.JSON;
import com.lanvenex.tvagent.config.TVAgentHelper;
import com.tencent.beacon.event.open.BeaconEvent;
import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.beacon.event.open.EventResult;
import com.tencent.beacon.event.open.EventType;

import java.util.Map;

public class DtReportUtils {
    private static final String TAG = "DtReportUtils";

    /**
     * Created once at class load and shared by every report, so each report's pool task calls
     * these same provider instances.
     */
    private static final DtSdkPublicParamInterface sDtSdkPublicParamInf =
            new ReportSdkPublicParamProvider();
    private static final DtServicePublicParamInterface sDtSerPublicParamInf =
            new ReportServicePublicParamProvider();

    /**
     * Each call builds a new map. Entries in publicParams override provider values on matching
     * keys, and udf_kv is put last, so it always holds the JSON of eventParams. The event's own
     * fields are nested inside that one string rather than spread as top-level keys.
     */
    public static Map<String, String> mergePublicParamAndEventParam(Map<String, String> eventParams,
                                                                    Map<String, String> publicParams) {
        Map<String, String> result = new DtReportCommonParam
                .Builder().setSdkPublicParamProvider(sDtSdkPublicParamInf)
                .setServicePublicParamInterface(sDtSerPublicParamInf)
                .build();
        if (publicParams != null && publicParams.size() > 0) {
            result.putAll(publicParams);
        }
        result.put(DtReportParamConst.DT_UDF_KV, JSON.mapToJSONString(eventParams));
        return result;
    }

    public static void reportEvent(final String eventKey, final Map<String, String> eventParams) {
        // Passing null public params means only provider values and udf_kv are sent.
        reportEvent(eventKey, eventParams, null);
    }

    private static void reportEvent(final String eventKey, final Map<String, String> eventParams,
                                    final Map<String, String> publicParams) {
        // eventParams is read when the task runs, not at call time, so changes the caller makes to
        // it after this call can appear in the report.
        ThreadPool.doComputation(new Runnable() {
            @Override
            public void run() {
                // Checked on the worker thread, so an empty or null key only produces an error
                // log.
                if (TextUtils.isEmpty(eventKey)) {
                    ALog.e(TAG, "reportEvent eventKey empty");
                    return;
                }
                Map<String, String> reportData = mergePublicParamAndEventParam(eventParams,
                        publicParams);
                BeaconEvent beaconEvent =
                        BeaconEvent.builder()
                                .withCode(eventKey)
                                .withType(EventType.DT_REALTIME)
                                .withAppKey(TVAgentHelper.getBeaconAppKey())
                                .withParams(reportData)
                                .build();
                EventResult result = BeaconReport.getInstance().report(beaconEvent);
                // A null result is ignored and nothing is logged.
                if (result != null) {
                    if (result.isSuccess()) {
                        // reportData carries device ids and the user session, so it stays out of the log
                        ALog.i(TAG, LogStringUtil.newBuilderWithString("reportEvent ok, eventID:")
                                .append(eventKey)
                                .toString());
                    } else {
                        ALog.w(TAG, LogStringUtil.newBuilderWithString("reportEvent fail, eventID: ")
                                .append(result.eventID)
                                .append(", errorCode:")
                                .append(result.errorCode)
                                .append(", errMsg:")
                                .append(result.errMsg)
                                .toString());
                    }
                }
            }
        });
    }
}
