package com.tencent.qqlive.route.v3.support;

/**
 * Decides whether failed protocol buffer requests are sent again, and learns of those that succeed.
 */
public interface IPbAutoRetryStrategyListener {
    PbAutoRetryStrategy onRequestFail(PbAutoRetryRequestParams params);

    void onRequestSuc(PbAutoRetryRequestParams params);
}
