/*
 * Sink for probe reports: an action name with its key-value data.
 */
package com.tencent.netprobersdk.impl.report;

import java.util.Map;

public interface IProbeReporter {
    void reportAction(String action, Map<String, String> data);
}
