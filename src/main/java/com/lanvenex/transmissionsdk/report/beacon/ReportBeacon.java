/*
 * Sends analytics events through the Beacon SDK on a shared background handler. Each report builds
 * a fresh public-parameter map from the two static providers and lays optional media info over it.
 * The caller's event parameters are then stored as one JSON string under udf_kv, and the event is
 * sent as DT_REALTIME with the shared app key. Results are only logged; nothing is returned to the
 * caller.
 */
package com.lanvenex.transmissionsdk.report.beacon;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import com.lanvenex.transmissionsdk.report.beacon.datong.DtReportCommonParam;
import com.lanvenex.transmissionsdk.report.beacon.datong.DtReportParamConst;
import com.lanvenex.transmissionsdk.report.beacon.datong.DtSdkPublicParamInterface;
import com.lanvenex.transmissionsdk.report.beacon.datong.DtServicePublicParamInterface;
import com.tencent.beacon.event.open.BeaconEvent;
import com.tencent.ktsdkbeacon.event.open.BeaconReport;
import com.tencent.beacon.event.open.EventResult;
import com.tencent.beacon.event.open.EventType;

import java.util.Map;

import org.json.JSONObject;

public class ReportBeacon {
    private static final String TAG = "ReportBeacon";

    /**
     * One instance of each provider serves every report from this class.
     */
    private static final DtSdkPublicParamInterface sDtSdkPublicParamInf = new ReportSdkPublicParamProvider();
    private static final DtServicePublicParamInterface sDtSerPublicParamInf = new ReportServicePublicParamProvider();

    /**
     * Event parameters are not merged key by key; they are serialized into one JSON object, so
     * {a=1} becomes udf_kv = {"a":"1"}. A null or empty map adds nothing. If serialization fails,
     * the error is logged and the event is still sent without udf_kv.
     */
    private static void mergePublicParamAndEventParam(@NonNull Map<String, String> publicParamMap, Map<String,
            String> eventParam) {
        if(eventParam != null && eventParam.size() > 0) {
            try {
                final JSONObject object = new JSONObject(eventParam);
                publicParamMap.put(DtReportParamConst.DT_UDF_KV, object.toString());
            }catch (Exception e) {
                ICLog.e(TAG, "mergePublicParamAndEventParam eventParams wrong, ex: " + e.toString());
            }
        }
    }

    /**
     * Public entry point; it passes no media info, so only public and event parameters are sent.
     */
    public static void reportEvent(String eventID, Map<String, String> curEventParam) {
        reportEvent(eventID, curEventParam, null);
    }

    /**
     * All work, including the eventID check, runs on the async handler, so the caller returns at
     * once and an empty eventID is only logged there. The caller's maps are read later on that
     * thread, so changing them after the call can change what is sent.
     */
    private static void reportEvent(String eventID, Map<String, String> curEventParam,
                                 Map<String, String> mediaInfo) {
        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().post(() -> {


            if (TextUtils.isEmpty(eventID)) {
                ICLog.e(TAG, "reportEvent eventKey empty");
                return;
            }

            //组合公共参数
            final Map<String, String> reportParam = new DtReportCommonParam.Builder().setSdkPublicParamProvider
                            (sDtSdkPublicParamInf)
                    .setServicePublicParamInterface(sDtSerPublicParamInf)
                    .build();

            //合并播控提供公共参数与当前业务参数
            if(mediaInfo != null && mediaInfo.size() > 0) {
                // Media info is added after the public parameters, so a media key with the same
                // name replaces the public value.
                reportParam.putAll(mediaInfo);
            }

            //将事件参数依照规范格式，作为单独的参数存储进去
            mergePublicParamAndEventParam(reportParam, curEventParam);

            // Every event from this class uses the DT_REALTIME type.
            final BeaconEvent event = BeaconEvent.builder()
                    .withCode(eventID)
                    .withType(EventType.DT_REALTIME)
                    .withAppKey(BeaconInitializer.BEACON_APP_KEY)
                    .withParams(reportParam)
                    .build();
            // A null result is ignored without a log. On success the full parameter map is logged;
            // on failure the SDK's event ID, error code and message are logged.
            final EventResult result = BeaconReport.getInstance().report(event);
            if (result != null) {
                if (result.isSuccess()) {
                    //输出完整上报参数
                    ICLog.i(TAG, "reportEvent ok, eventID:" + eventID + ", reportData:" + reportParam.toString());
                } else {
                    ICLog.w(TAG, "reportEvent fail, eventID: " + result.eventID + ", errorCode:" + result
                            .errorCode + ", errMsg:" + result.errMsg);
                }
            }
        });
    }
}
