package com.tencent.tddiag.util;

import java.util.Map;

/**
 * The SDK's own quality events; the event server is out of reach, so they go to the log.
 */
public class ReportUtil {
    public static void reportAtta(int eventId, Map<String, ?> params) {
        LogUtil.i("tddiag.report", "event " + eventId + " " + params);
    }
}
