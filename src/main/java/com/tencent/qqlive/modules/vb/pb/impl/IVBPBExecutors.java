package com.tencent.qqlive.modules.vb.pb.impl;

/**
 * Runs the protocol buffer module's tasks.
 */
public interface IVBPBExecutors {
    void execute(Runnable task);
}
