/*
 * Turns log-health findings into named events with string parameters and passes them to one
 * IVBLogReport set from outside. Until a reporter is set, or after it is set to null, every event
 * is dropped.
 */
package com.tencent.qqlive.modules.vb.log;

import app.util.LogStringUtil;

import java.util.HashMap;
import java.util.Map;

class Report {

    private static IVBLogReport sReport;

    public static void setReport(IVBLogReport report) {
        sReport = report;
    }

    public static void reportCheckFrequencyError(String errorLogTags) {
        // Events go under "vb_log_check" with state "frequency_error" and the offending tags.
        report("vb_log_check", LogStringUtil.mapOfTwoPairs("state","frequency_error","error_log_tags",errorLogTags));
    }

    public static void reportCheckTagsError(String errorLogTags,String errorLogContent) {
        // This adds the content to the map returned by mapOfTwoPairs, so the event carries three
        // parameters.
        HashMap<String,String> map = LogStringUtil.mapOfTwoPairs("state","tags_error","error_log_tags",errorLogTags);
        map.put("error_log_content",errorLogContent);
        report("vb_log_check",map);
    }

    public static void reportLogFileCreate(String state) {
        report("vb_log_event", LogStringUtil.mapOfTwoPairs("step", "vb_log_file_create","state",state));
    }

    public static void report(String eventName, Map<String,String> params) {
        // sReport is read once, so the null check and the call use the same reporter even if
        // setReport runs at the same moment.
        IVBLogReport report = sReport;
        if (report != null) {
            report.report(eventName,params);
        }
    }
}
