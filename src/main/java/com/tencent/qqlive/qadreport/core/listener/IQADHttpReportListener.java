package com.tencent.qqlive.qadreport.core.listener;

/**
 * Told when the http request of a report ends; errorCode 0 means success.
 */
public interface IQADHttpReportListener {
    void onFinish(int errorCode, String errorMessage);
}
