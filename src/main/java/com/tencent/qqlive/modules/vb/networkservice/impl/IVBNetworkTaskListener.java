package com.tencent.qqlive.modules.vb.networkservice.impl;

/**
 * Told when a network task starts and ends.
 */
public interface IVBNetworkTaskListener {
    void onTaskBegin(int requestId, String transactionId, VBNetworkAbsTask task);

    void onTaskFinish(int requestId, String transactionId);
}
