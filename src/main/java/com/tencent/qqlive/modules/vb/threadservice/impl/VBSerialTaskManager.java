/*
 * Creates one VBSerialExecutor per tag on first use, all sharing one ThreadProxy. Different tags
 * can therefore run in parallel on the shared pool while each tag stays in order.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

import java.util.HashMap;
import java.util.Map;

/**
 * One serial queue per tag: tasks with the same tag run in order, one at a time.
 */
class VBSerialTaskManager {
    private final VBSerialExecutor.ThreadProxy mProxy;
    private final Map<String, VBSerialExecutor> mExecutors = new HashMap<>();

    VBSerialTaskManager(VBSerialExecutor.ThreadProxy proxy) {
        mProxy = proxy;
    }

    void execSerialComputationalTask(String tag, Runnable command) {
        // A null command is rejected before any executor is created for the tag.
        if (command == null) {
            throw new RuntimeException("runnable must not be null");
        }
        VBSerialExecutor executor;
        // The map lock covers only the lookup and creation; execute runs outside it, under the
        // executor's own lock. Entries are never removed, so each distinct tag keeps its executor
        // for the manager's lifetime.
        synchronized (mExecutors) {
            executor = mExecutors.get(tag);
            if (executor == null) {
                executor = new VBSerialExecutor(mProxy);
                mExecutors.put(tag, executor);
            }
        }
        executor.execute(command);
    }
}
