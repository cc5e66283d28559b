package com.tencent.qqlive.modules.vb.transportservice.impl;

/**
 * Told when a transport task starts and ends, to keep the running tasks.
 */
interface IVBTransportTaskListener {
    void onTaskBegin(int requestId, String requestTag, VBTransportTask task);

    void onTaskFinish(int requestId, String requestTag);
}
