package com.tencent.qqlive.modules.vb.logupload;

import java.util.Map;

/**
 * Reports the upload events (begin, success, failure) to the app's statistics.
 */
public interface IVBLogReporter {
    void report(String eventId, Map<String, String> params);
}
