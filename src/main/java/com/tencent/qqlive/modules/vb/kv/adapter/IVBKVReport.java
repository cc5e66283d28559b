package com.tencent.qqlive.modules.vb.kv.adapter;

import java.util.Map;

/**
 * Takes the key-value module's report events; sampled ones may be dropped by the reporter.
 */
public interface IVBKVReport {
    void report(String eventName, Map<String, Object> params);

    void samplingReport(String eventKey, Map<String, Object> params);
}
