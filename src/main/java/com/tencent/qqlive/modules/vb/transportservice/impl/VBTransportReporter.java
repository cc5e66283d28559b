/*
 * Forwards events to the IVBTransportReporter set most recently, and drops them silently while
 * none is set.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import java.util.Map;

class VBTransportReporter {

    private static IVBTransportReporter sReporterImpl;

    static void setReportImpl(IVBTransportReporter impl) {
        sReporterImpl = impl;
    }

    public static void reportEvent(String eventName, Map<String, ?> dataMap) {
        // The static field is read once, so a concurrent reset to null cannot cause a call on
        // null.
        IVBTransportReporter reporterImpl = sReporterImpl;
        if (reporterImpl == null) {
            return;
        }
        reporterImpl.reportEvent(eventName, dataMap);
    }
}
