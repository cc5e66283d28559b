/*
 * Queued job that adds a real-time upload count to the current day's persisted totals. Errors are
 * logged and reported under code 1005.
 */
package com.tencent.odk.player.client.stats;

import com.tencent.odk.player.client.report.ErrorReporter;
import com.tencent.odk.player.client.util.LogUtil2;

class RealTimeUploadJob implements Runnable {
    final StatisticsManager manager;
    final int count;

    RealTimeUploadJob(StatisticsManager manager, int count) {
        this.manager = manager;
        this.count = count;
    }

    @Override
    public void run() {
        // Before DelayedLoadJob finishes, currentStatistics may be null, so the count is dropped.
        if (!this.manager.ready) {
            return;
        }
        try {
            this.manager.currentStatistics.addRealTimeUploadCount(this.count);
        } catch (Exception e) {
            LogUtil2.error("onEventSendOk", e);
            ErrorReporter.getInstance(this.manager.context).report(e, 1005, new StringBuilder("onEventSendOk error : ").append(e.toString()).toString());
        }
    }
}
