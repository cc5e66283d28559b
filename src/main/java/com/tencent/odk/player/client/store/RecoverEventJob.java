/*
 * Sets one event, located through indexToEventId, back to status 1 in the events table and drops
 * it from sendingCount. The index mapping is removed before the update, so a second call for the
 * same record is reported as a missing index. A single updated row lowers sendingCount by one.
 * Other counts, slow updates and missing indexes are reported, and the row count is returned.
 */
package com.tencent.odk.player.client.store;

import com.tencent.odk.player.client.report.ErrorReporter;
import com.tencent.odk.player.client.util.CodecUtil;
import com.tencent.odk.player.client.util.LogUtil2;
import com.tencent.odk.player.client.repository.SystemConfigRepository;
import com.tencent.odk.player.client.service.sender.ServiceStore;

class RecoverEventJob
        extends DbTask {
    final EventDatabase store4;
    final EventRecord record;

    RecoverEventJob(EventDatabase store, int taskId, boolean storeResult, EventRecord record) {
        super(store, taskId, storeResult);
        this.store4 = store;
        this.record = record;
    }

    @Override
    public long execute() {
        if (!this.store4.ready) {
            return 0L;
        }
        int updateCount = 0;
        int index = this.record.getIndex();
        if (this.store4.indexToEventId.indexOfKey(index) >= 0) {
            Long eventId = this.store4.indexToEventId.get(index);
            String where = new StringBuilder("event_id = ").append(eventId).toString();
            // The mapping is removed even if the update below changes nothing, so this index can't
            // be used again for the same record.
            this.store4.indexToEventId.remove(index);
            this.store4.contentValues.put("status", Integer.valueOf(1));
            long currentTime = System.nanoTime();
            updateCount = this.store4.database.update("events", this.store4.contentValues, where, null);
            // The elapsed time is now in milliseconds, matching the unit of the slow-SQL
            // threshold.
            currentTime = CodecUtil.nanosToMillis(System.nanoTime() - currentTime);
            if (currentTime > SystemConfigRepository.getSlowSqlThresholdMillis()) {
                ErrorReporter.getInstance(ServiceStore.getContext()).report(null, 7004, "recoverySendingEvent excute too long  " + currentTime + " ms", this.store4.totalCount.get());
            }
            // event_id is the primary key, so at most one row can match; 0 means no row had that
            // id, and sendingCount is then left unchanged.
            if (updateCount != 1) {
                String errorMsg = "recoverySendingEvent failed, need update count is 1, but real update count = " + updateCount + " , where : " + where;
                LogUtil2.warn(errorMsg);
                ErrorReporter.getInstance(ServiceStore.getContext()).report(null, 7006, errorMsg, this.store4.totalCount.get());
            } else {
                this.store4.sendingCount.getAndDecrement();
                LogUtil2.debug("set " + where + " no send successful ");
            }
        } else {
            String errorMsg = "recoverySendingEvent but there is no this index  " + index;

            LogUtil2.warn(errorMsg);
            ErrorReporter.getInstance(ServiceStore.getContext()).report(null, 7005, errorMsg, this.store4.totalCount.get());
        }
        return updateCount;
    }
}
