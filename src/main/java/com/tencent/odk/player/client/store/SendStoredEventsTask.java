/*
 * Sends events kept in the local database in batches when the store is ready and has events not
 * already in flight. It works out how many more events may be in flight under the configured
 * maximum and splits that into batches of StatConfig's batch size. For each batch it fetches
 * records, marks them as sending, joins their decoded content into a JSON array and hands the
 * encoded bytes to a SendEventsTask on the TaskExecutor. It stops early when the network is
 * unavailable, nothing is fetched or no rows could be marked.
 */
package com.tencent.odk.player.client.store;

import android.content.Context;

import com.tencent.odk.player.StatConfig;
import com.tencent.odk.player.client.report.ErrorReporter;
import com.tencent.odk.player.client.repository.SystemConfigRepository;
import com.tencent.odk.player.client.util.CodecUtil;
import com.tencent.odk.player.client.util.LogUtil2;
import com.tencent.odk.player.client.util.TaskExecutor;
import com.tencent.odk.player.client.service.sender.EventSendTask;
import com.tencent.odk.player.client.service.sender.NetworkMonitor2;
import com.tencent.odk.player.client.service.sender.ServiceStore;

import java.util.List;

class SendStoredEventsTask
        implements Runnable {
    final EventDatabase store;

    SendStoredEventsTask(EventDatabase store) {
        this.store = store;
    }

    @Override
    public void run() {
        if (!this.store.ready) {
            return;
        }
        // There is nothing to do when the store is empty or every stored event is already being
        // sent.
        if ((this.store.totalCount.get() == 0L) || (this.store.totalCount.get() == this.store.sendingCount.get())) {
            return;
        }
        if (this.store.sendingCount.get() >= SystemConfigRepository.getMaxBatchCount()) {
            return;
        }
        try {
            int sendingEvent = this.store.sendingCount.get();
            int maxStoreLimit = SystemConfigRepository.getMaxBatchCount();
            int totalEvent = (int) (this.store.totalCount.get() - sendingEvent);

            // Example: with max batch count 100, 30 sending and 500 stored, totalEvent is 470,
            // maxCanSendEvent is 70 and maxCanSend is 70.
            int maxCanSendEvent = this.store.sendingCount.get() != 0 ? maxStoreLimit - sendingEvent : maxStoreLimit;

            int maxCanSend = maxCanSendEvent < totalEvent ? maxCanSendEvent : totalEvent;

            // number of batches needed, rounded up
            int maxBatchReportCount4LocalStore = StatConfig.getMaxBatchReportCount();
            // E.g. maxCanSend 70 with a batch size of 30 gives 2 with a remainder, so sendTimes
            // becomes 3.
            int sendTimes = maxCanSend / maxBatchReportCount4LocalStore;

            if (maxCanSend % maxBatchReportCount4LocalStore != 0) {
                sendTimes++;
            }
            LogUtil2.debug("sendStoredEvent , totalCount : " + this.store.totalCount.get() + " , isSendingCount :  " + this.store.sendingCount + " maxCanSendEvent : " + maxCanSend);

            StringBuilder jsonBuilder = new StringBuilder();
            for (int i = 0; i < sendTimes; i++) {
                if (!NetworkMonitor2.getInstance((Context) null).isNetworkAvailable()) {
                    return;
                }
                // Each pass asks fetchEvents for a full batch size, not the remaining share of
                // maxCanSend.
                List<EventRecord> sendList = this.store.fetchEvents(StatConfig.getMaxBatchReportCount());
                if ((sendList == null) || (sendList.size() == 0)) {
                    return;
                }
                // A zero count aborts the whole run after a report. A partial count is reported,
                // but the batch is still sent.
                int sendListSize = this.store.markSending(sendList);
                if (sendListSize == 0) {
                    ErrorReporter.getInstance(ServiceStore.getContext()).report(null, 7006, "sendingEvent failed, this time not send store, need update count is  " + sendList.size(), this.store.totalCount.get());
                    return;
                }
                if (sendListSize != sendList.size()) {
                    ErrorReporter.getInstance(ServiceStore.getContext()).report(null, 7006, "sendingEvent excute error , need update count is  " + sendList.size() + " real update size = " + sendListSize, this.store.totalCount.get());
                }
                EventSendTask eventSendTask = new EventSendTask(ServiceStore.getContext(), sendList);

                // build a JSON array from the batch and release each record's content
                String contentValue = null;
                jsonBuilder.append("[");
                for (EventRecord record : sendList) {
                    contentValue = CodecUtil.decodeContent(record.getContent(), record.getFormat());
                    // Content is nulled once decoded, so the records handed to EventSendTask no
                    // longer carry it.
                    record.setContent(null);
                    jsonBuilder.append(contentValue).append(',');
                }
                // This removes the trailing comma; sendList is non-empty here, so there is always
                // one to remove.
                jsonBuilder.deleteCharAt(jsonBuilder.length() - 1);
                jsonBuilder.append("]");

                byte[] jsonRawData = CodecUtil.encode(jsonBuilder.toString());

                // The builder is emptied so the next batch starts a fresh array.
                jsonBuilder.delete(0, jsonBuilder.length());

                TaskExecutor.execute(new SendEventsTask(this, jsonRawData, eventSendTask));
            }
        } catch (Throwable ex) {
            LogUtil2.exception("sendStoredEvent", ex);
            ErrorReporter.getInstance(ServiceStore.getContext()).report(ex, 7003, "sendStoredEvent " + ex, this.store.totalCount.get());
        }
    }
}
