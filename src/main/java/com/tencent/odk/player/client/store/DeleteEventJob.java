/*
 * Deletes one sent event row and keeps the store's counters in step. The row is found by mapping
 * the record's index to an event_id through the store's indexToEventId. The mapping is removed
 * before the delete, so a repeated call for the same index is reported as a missing index. Slow
 * deletes and row counts other than one are reported, and the job returns the number of rows
 * deleted.
 */
package com.tencent.odk.player.client.store;

import com.tencent.odk.player.client.report.ErrorReporter;
import com.tencent.odk.player.client.util.CodecUtil;
import com.tencent.odk.player.client.util.LogUtil2;
import com.tencent.odk.player.client.repository.SystemConfigRepository;
import com.tencent.odk.player.client.service.sender.ServiceStore;

class DeleteEventJob
        extends DbTask {
    final EventDatabase store2;
    final EventRecord record;


    DeleteEventJob(EventDatabase store, int taskId, boolean storeResult, EventRecord record) {
        super(store, taskId, storeResult);
        this.store2 = store;
        this.record = record;
    }

    @Override
    public long execute() {
        if (!this.store2.ready) {
            return 0L;
        }
        int index = this.record.getIndex();
        long currentTime = 0L;
        if (this.store2.indexToEventId.indexOfKey(index) >= 0) {
            long eventId = this.store2.indexToEventId.get(index).longValue();
            this.store2.indexToEventId.remove(index);
            String where = "event_id = " + eventId;
            long deleteBeginTime = System.nanoTime();
            // Here currentTime holds the deleted row count, not a time. deleteBeginTime first
            // holds a start stamp and then the elapsed milliseconds.
            currentTime = this.store2.database.delete("events", where, null);
            deleteBeginTime = CodecUtil.nanosToMillis(System.nanoTime() - deleteBeginTime);

            if (deleteBeginTime > SystemConfigRepository.getSlowSqlThresholdMillis()) {
                ErrorReporter.getInstance(ServiceStore.getContext()).report(null, 7004, "deleteEvent excute too long  " + deleteBeginTime + " ms", this.store2.totalCount.get());
            }
            // totalCount drops by however many rows went, e.g. 0 when no row had that event_id,
            // but sendingCount drops by one only on an exact single-row delete.
            this.store2.totalCount.getAndAdd((int) -currentTime);
            if (currentTime != 1L) {
                String errorMsg = "delete event failed , need delete count is  1 , real delete count is " + currentTime + " ," + "where COLUMN_ID = " + eventId;
                LogUtil2.debug(errorMsg);
                ErrorReporter.getInstance(ServiceStore.getContext()).report(null, 7006, errorMsg, this.store2.totalCount.get());
            } else {
                this.store2.sendingCount.getAndDecrement();
                LogUtil2.debug("delete event successful , where event id =  " + eventId);
            }
        } else {
            String errorMsg = "delete event but there is no this index  " + index;
            LogUtil2.warn(errorMsg);
            ErrorReporter.getInstance(ServiceStore.getContext()).report(null, 7005, errorMsg, this.store2.totalCount.get());
        }
        return currentTime;
    }
}
