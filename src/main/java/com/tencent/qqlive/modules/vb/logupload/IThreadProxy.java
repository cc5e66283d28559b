package com.tencent.qqlive.modules.vb.logupload;

/**
 * Runs the upload work off the caller's thread.
 */
public interface IThreadProxy {
    void execute(Runnable runnable);
}
