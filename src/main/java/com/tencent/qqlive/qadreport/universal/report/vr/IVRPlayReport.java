package com.tencent.qqlive.qadreport.universal.report.vr;

import java.util.Map;

/**
 * One video report (vr) event of an ad video's play: its key and params.
 */
public interface IVRPlayReport {
    Map<String, Object> getReportParams();

    String getReportKey();
}
