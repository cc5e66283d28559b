/*
 * Queued job that adds a batch-upload count to the current day's persisted totals. Failures are
 * logged and reported under code 1005 rather than thrown.
 */
package com.tencent.odk.player.client.stats;

import com.tencent.odk.player.client.report.ErrorReporter;
import com.tencent.odk.player.client.util.LogUtil2;

class BatchUploadJob implements Runnable {
    final StatisticsManager manager;
    final int count;

    BatchUploadJob(StatisticsManager manager, int count) {
        this.manager = manager;
        this.count = count;
    }

    @Override
    public void run() {
        // Until DelayedLoadJob sets ready, currentStatistics may still be null, so counts that
        // arrive this early are dropped.
        if (!this.manager.ready) {
            return;
        }
        try {
            this.manager.currentStatistics.addBatchUploadCount(this.count);
        } catch (Exception e) {
            LogUtil2.error("onEventSendOk", e);
            ErrorReporter.getInstance(this.manager.context).report(e, 1005, new StringBuilder("onEventSendOk error : ").append(e.toString()).toString());
        }
    }
}
