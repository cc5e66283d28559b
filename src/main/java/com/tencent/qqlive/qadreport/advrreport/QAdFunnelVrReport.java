/*
 * Builds and sends the two funnel events for ad requests and responses. Each public method
 * assembles a fresh map from the incoming report info, adds the common "business" = "ad" entry and
 * a numeric report_reason (1 for request, 5 for response), and passes it to reportVrEvent, which
 * forwards it to the service handler from QADUtilsConfig when one is set.
 */
package com.tencent.qqlive.qadreport.advrreport;

import android.text.TextUtils;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadreport.util.VrReportHelper;
import com.tencent.qqlive.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class QAdFunnelVrReport {

    public static final String TAG = "QAdFunnelVrReport";

    /**
     * 请求adfunnel
     */
    public static void reportReqVrEventWithStr(String admId, String reportInfo) {
        // The JSON string is turned into a map by VrReportHelper, then follows the same path as
        // the map version.
        reportReqVrEvent(admId, VrReportHelper.reportInfoFromJson(reportInfo));
    }

    /**
     * 请求adfunnel
     */
    public static void reportReqVrEvent(String admId, Map<String, Object> reportInfo) {
        Map<String, Object> vr_data_map = new HashMap<>();
        if (!Utils.isEmpty(reportInfo)) {
            // Only pgid and ztid are carried over from the request info, pgid under the name
            // page_id.
            vr_data_map.putAll(convertPageReportInfo(reportInfo));
        }

        if (!TextUtils.isEmpty(admId)) {
            vr_data_map.put("ad_request_id", admId);
        }

        // Common property and reason are put last, so they replace any same-named keys from the
        // report info.
        vr_data_map.putAll(getCommonProperty());
        vr_data_map.put("report_reason", 1);
        reportVrEvent("adfunnel_terminal_send_view", vr_data_map);
    }

    /**
     * 行为上报
     */
    public static void reportRespVrEvent(Map<String, String> reportInfo) {
        Map<String, Object> vr_data_map = new HashMap<>();
        if (!Utils.isEmpty(reportInfo)) {
            // Unlike the request path, the response info is copied whole.
            vr_data_map.putAll(reportInfo);
        }
        vr_data_map.putAll(getCommonProperty());
        vr_data_map.put("report_reason", 5);
        reportVrEvent("adfunnel_terminal_receive_vssp", vr_data_map);
    }

    private static void reportVrEvent(String type, Map<String, Object> reportData) {
        // With no handler set, the event is dropped without notice.
        if (QADUtilsConfig.getServiceHandler() != null) {
            QADUtilsConfig.getServiceHandler().vrReportEvent(type, reportData);
        }
    }

    private static Map<String, Object> getCommonProperty() {
        Map<String, Object> commonProperty = new HashMap<>();
        commonProperty.put("business", "ad");
        return commonProperty;
    }

    /**
     * 将下发的各种维度信息，重新写入到vrData里面，方便基于各种维度解读上报的业务日志
     */
    private static Map<String, Object> convertPageReportInfo(Map<String, Object> reportInfo) {
        Map<String, Object> vr_data_map = new HashMap<>();
        if (reportInfo != null) {
            Object pgid = reportInfo.get("pgid");
            Object ztid = reportInfo.get("ztid");
            // Absent keys are left out rather than stored as null, e.g. {"pgid":"p1"} yields
            // {"page_id":"p1"}.
            if (pgid != null) {
                vr_data_map.put("page_id", pgid);
            }
            if (ztid != null) {
                vr_data_map.put("ztid", ztid);
            }
        }
        return vr_data_map;
    }
}
