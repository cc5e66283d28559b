/*
 * Sets status to 1 on the events rows matched by a caller-supplied where clause and checks the
 * updated count against the expected one. It lowers sendingCount by the rows actually changed.
 * Mismatched counts and slow updates are reported, and the update count is returned.
 */
package com.tencent.odk.player.client.store;

import com.tencent.odk.player.client.report.ErrorReporter;
import com.tencent.odk.player.client.util.CodecUtil;
import com.tencent.odk.player.client.util.LogUtil2;
import com.tencent.odk.player.client.repository.SystemConfigRepository;
import com.tencent.odk.player.client.service.sender.ServiceStore;

class MarkEventsSendingJob
        extends DbTask {
    final EventDatabase store3;
    final String where;
    final int expectedCount;

    MarkEventsSendingJob(EventDatabase store, int taskId, boolean storeResult, String where, int expectedCount) {
        super(store, taskId, storeResult);
        this.store3 = store;
        this.where = where;
        this.expectedCount = expectedCount;
    }

    @Override
    public long execute() {
        if (!this.store3.ready) {
            return 0L;
        }
        // The ContentValues instance belongs to the store and is shared with other jobs that set
        // status, such as RecoverEventJob.
        this.store3.contentValues.put("status", Integer.valueOf(1));
        long currentTime = System.nanoTime();
        int result = this.store3.database.update("events", this.store3.contentValues, this.where, null);
        currentTime = System.nanoTime() - currentTime;
        if (result != this.expectedCount) {
            String errorMsg = new StringBuilder("recoverySendingEvent failed， need update count is ").append(this.expectedCount).append(" real update size = ").append(result).append(" where : ").append(this.where).toString();
            LogUtil2.warn(errorMsg);
            ErrorReporter.getInstance(ServiceStore.getContext()).report(null, 7006, errorMsg, this.store3.totalCount.get());
        } else {
            LogUtil2.debug("set " + this.where + " no send successful ");
        }
        // sendingCount falls by the actual count even on a mismatch, e.g. expectedCount 5 with 3
        // rows updated lowers it by 3.
        this.store3.sendingCount.getAndAdd(-result);

        // The elapsed time is converted to milliseconds only after the count check, then compared
        // with the configured slow-SQL threshold.
        currentTime = CodecUtil.nanosToMillis(currentTime);
        if (currentTime > SystemConfigRepository.getSlowSqlThresholdMillis()) {
            ErrorReporter.getInstance(ServiceStore.getContext()).report(null, 7004, "recoverySendingEvent list excute too long  " + currentTime + " ms", this.store3.totalCount.get());
        }
        return result;
    }
}
