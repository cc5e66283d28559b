/*
 * Base for database jobs run as Runnables: run skips the work while the store is not ready, calls
 * the subclass's execute, and, when storeResult is set, saves the returned value in the store's
 * indexToEventId under taskId. Any Throwable is logged and reported instead of escaping.
 */
package com.tencent.odk.player.client.store;

import com.tencent.odk.player.client.report.ErrorReporter;
import com.tencent.odk.player.client.util.LogUtil2;
import com.tencent.odk.player.client.service.sender.ServiceStore;

abstract class DbTask
        implements Runnable {
    final EventDatabase store;
    private int taskId = 0;
    private boolean storeResult = false;

    public DbTask(EventDatabase store, int taskId, boolean storeResult) {
        this.store = store;
        this.taskId = taskId;
        this.storeResult = storeResult;
    }

    @Override
    public void run() {
        try {
            if (!this.store.ready) {
                return;
            }
            // Exceptions from execute are caught below, so a failing job is logged and reported
            // rather than thrown out of run.
            long reporrtId = execute();
            if (this.storeResult) {
                this.store.indexToEventId.put(this.taskId, reporrtId);
            }
        } catch (Throwable ep) {
            LogUtil2.exception("database operator", ep);
            ErrorReporter.getInstance(ServiceStore.getContext()).report(ep, 7003, "database operator " + ep, this.store.totalCount.get());
        }
    }

    public abstract long execute();
}
