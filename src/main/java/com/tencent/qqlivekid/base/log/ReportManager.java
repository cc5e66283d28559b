package com.tencent.qqlivekid.base.log;

import java.util.Map;
import java.util.Properties;

/**
 * Short user-event reporting calls of pages and players; each one reports through MTAReport.
 * Parameters come as key, value pairs.
 */
public final class ReportManager {
    /**
     * The page, page parameter, module and element of the latest user action.
     */
    public static String pageName = "";
    public static String pageParam = "";
    public static String moduleId = "";
    public static String elementId = "";

    private ReportManager() {
    }

    public static void reportUserEvent(String key, String... params) {
        MTAReport.reportUserEvent(key, params);
    }

    public static void report(String key, String... params) {
        MTAReport.reportUserEvent(key, params);
    }

    public static void report(String key, Map<String, String> params) {
        MTAReport.reportUserEvent(key, params);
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
