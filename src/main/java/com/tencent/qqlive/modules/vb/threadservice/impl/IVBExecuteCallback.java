package com.tencent.qqlive.modules.vb.threadservice.impl;

/**
 * Told when a pool's task has run.
 */
interface IVBExecuteCallback {
    void onFinnish(VBExecuteRunnable runnable);
}
