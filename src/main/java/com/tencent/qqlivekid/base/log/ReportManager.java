package com.tencent.qqlivekid.base.log;

import java.util.Map;
import java.util.Properties;

/**
 * Short user-event reporting calls of pages and players; each one reports through MTAReport.
 * Parameters come as key, value pairs.
 */
public final class ReportManager {
    private static final ReportManager INSTANCE = new ReportManager();

    private ReportManager() {
    }

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public static void reportUserEvent(String key, String... params) {
        MTAReport.reportUserEvent(key, params);
    }

    public static void report(String key, String... params) {
        MTAReport.reportUserEvent(key, params);
    }

    /**
     * Reports the event with no parameters.
     */
    public void report(String key) {
        MTAReport.reportUserEvent(key, new String[0]);
    }

    public static void reportEvent(String key, String... params) {
        MTAReport.reportUserEvent(key, params);
    }

    public static void reportEvent(String key, Map<String, String> params) {
        MTAReport.reportUserEvent(key, params);
    }

    public static void reportProperties(String key, Properties properties) {
        MTAReport.reportUserEvent(key, properties);
    }

    /**
     * Events are handed on as they are reported, so nothing is left to send here.
     */
    public static void flush() {
    }
}
