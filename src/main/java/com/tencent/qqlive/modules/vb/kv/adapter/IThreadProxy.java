package com.tencent.qqlive.modules.vb.kv.adapter;

/**
 * Runs the key-value module's background work.
 */
public interface IThreadProxy {
    void execute(Runnable runnable);
}
