package com.tencent.qqlive.modules.vb.transportservice.impl;

/**
 * The life of a transport task.
 */
enum VBTransportTaskState {
    Running,
    Done,
    Canceled
}
