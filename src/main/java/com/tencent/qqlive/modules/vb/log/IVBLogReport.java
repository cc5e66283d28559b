package com.tencent.qqlive.modules.vb.log;

import java.util.Map;

/**
 * Takes the log module's report events.
 */
public interface IVBLogReport {
    void report(String eventName, Map<String, String> params);
}
