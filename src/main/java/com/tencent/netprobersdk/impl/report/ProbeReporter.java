package com.tencent.netprobersdk.impl.report;

import com.tencent.netprobersdk.NetProberLogger;

import java.util.Map;

/**
 * The default reporter writes each report to the prober's log; the report server is out of reach.
 */
public class ProbeReporter implements IProbeReporter {
    private static final ProbeReporter DEFAULT = new ProbeReporter();

    public static IProbeReporter getDefaultReporter() {
        return DEFAULT;
    }

    @Override
    public void reportAction(String action, Map<String, String> data) {
        NetProberLogger.i("NetProbe/Report", action + " " + data);
    }
}
