package com.tencent.qqlive.qadexposure;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad order whose view an ExposureChecker watches: its order id or, where it has none, its report key, and the
 * order's extra information (what the checker reads to choose its check).
 */
public class ExposureOrder {
    public final String orderId;
    public final String adReportKey;
    public final Map<String, String> extraInfo = new HashMap<>();

    public ExposureOrder(String orderId, String adReportKey) {
        this.orderId = orderId;
        this.adReportKey = adReportKey;
    }
}
