/*
 * Queued job that adds a number of events rejected by the server to today's statistics. Failures
 * are reported under code 1005.
 */
package com.tencent.odk.player.client.stats;

import com.tencent.odk.player.client.report.ErrorReporter;
import com.tencent.odk.player.client.util.LogUtil2;

class RejectByServerJob implements Runnable {
    final StatisticsManager manager;
    final int count;

    RejectByServerJob(StatisticsManager manager, int count) {
        this.manager = manager;
        this.count = count;
    }

    @Override
    public void run() {
        // Before DelayedLoadJob sets ready, currentStatistics may be null, so the whole count is
        // discarded.
        if (!this.manager.ready) {
            return;
        }
        try {
            this.manager.currentStatistics.addRejectByServerCount(this.count);
        } catch (Exception e) {
            LogUtil2.error("onEventRejectByServer", e);
            ErrorReporter.getInstance(this.manager.context).report(e, 1005, new StringBuilder("onEventRejectByServer error : ").append(e.toString()).toString());
        }
    }
}
