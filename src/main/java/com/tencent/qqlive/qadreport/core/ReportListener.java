package com.tencent.qqlive.qadreport.core;

/**
 * Told when a report request ends. message is null on success; errorCode 0 means success.
 */
public interface ReportListener {
    void onReportFinish(int reporterType, String message, int errorCode);
}
