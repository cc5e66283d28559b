/*
 * Callback that receives an event id with its string key-value data.
 */
package com.lanvenex.icsdk.common;

import java.util.Map;

public interface OnMtaReportListener {
    void onMtaReport(String eventId, Map<String, String> data);
}
