package com.tencent.qqlive.modules.vb.pb.impl;

/**
 * Told when a protocol buffer task starts and ends.
 */
interface IVBPBTaskListener {
    void onTaskBegin(VBPBTask task, int requestId);

    void onTaskFinish(int requestId);
}
