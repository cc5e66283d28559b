package com.tencent.qqlive.modules.vb.transportservice.impl;

import java.util.Map;

/**
 * Takes the transport module's report events.
 */
public interface IVBTransportReporter {
    void reportEvent(String eventName, Map<String, ?> dataMap);
}
