package com.tencent.qqlive.modules.vb.networkservice.impl;

/**
 * The life of a network task.
 */
enum VBNetworkTaskState {
    Running,
    Done,
    Canceled
}
