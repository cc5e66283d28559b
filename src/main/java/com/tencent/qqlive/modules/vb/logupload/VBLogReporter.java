/*
 * Forwards upload analytics events to a single pluggable IVBLogReporter held in a static field;
 * until setReport is called every event is dropped. Each event carries the report id, and the
 * result event also adds the counts, the file size and, on failure, the error code.
 */
package com.tencent.qqlive.modules.vb.logupload;

import java.util.HashMap;
import java.util.Map;

class VBLogReporter {
    private static IVBLogReporter sReporter;

    /**
     * Replaces any earlier reporter; passing null turns reporting off.
     */
    public static void setReport(IVBLogReporter reporter) {
        sReporter = reporter;
    }

    private static void report(String eventId, Map<String, String> params) {
        if (sReporter != null) {
            sReporter.report(eventId, params);
        }
    }

    public static void reportUploadResult(boolean success, UploadTaskInfo taskInfo) {
        if (taskInfo == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("reportId", taskInfo.getReportId());
        params.put("result", success ? "1" : "0");
        // Numbers become strings by concatenation; for example, a file size of 2048 is sent as
        // "2048".
        params.put("totalUploadCount", taskInfo.getTotalUploadCount() + "");
        params.put("currentUploadIndex", taskInfo.getCurrentUploadIndex() + "");
        params.put("fileSize", taskInfo.getFileSize() + "");
        // HashMap accepts null, so a failure with no stored error code still sends the "error" key
        // with a null value.
        if (!success) {
            params.put("error", taskInfo.getErrorCode());
        }
        report("vb_log_upload_result", params);
    }

    public static void reportUploadStartEvent(String reportId) {
        Map<String, String> params = new HashMap<>();
        params.put("reportId", reportId);
        report("vb_log_upload_start", params);
    }

    public static void reportUploadAllStartEvent(String reportId) {
        Map<String, String> params = new HashMap<>();
        params.put("reportId", reportId);
        report("vb_log_upload_all_start", params);
    }

    public static void reportAllUploadSuccessEvent(String reportId) {
        Map<String, String> params = new HashMap<>();
        params.put("reportId", reportId);
        report("vb_log_upload_all_success", params);
    }
}
