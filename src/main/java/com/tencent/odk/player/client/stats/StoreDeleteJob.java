/*
 * Queued job that reports the first pending day by running ReportStatisticsJob directly on the
 * queue thread; that job hands the request on to TaskExecutor. It does nothing while a send is
 * flagged or before setup has finished.
 */
package com.tencent.odk.player.client.stats;

import com.tencent.odk.player.client.report.ErrorReporter;
import com.tencent.odk.player.client.util.LogUtil2;

class StoreDeleteJob implements Runnable {
    final StatisticsManager manager;

    StoreDeleteJob(StatisticsManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.sending) {
            return;
        }

        if (!manager.ready) {
            return;
        }

        try {
            if (this.manager.pendingStatistics.size() == 0) {
            } else {
                // The day stays in the list until onStoreSent queues StoreSendOkJob to remove it.
                Runnable run = new ReportStatisticsJob(this.manager.context, (DailyStatistics) manager.pendingStatistics.get(0));
                run.run();
            }
        } catch (Exception e) {
            LogUtil2.error("deleteStore", e);
            ErrorReporter.getInstance(this.manager.context).report(e, 1005,
                    new StringBuilder("StatisticsManager deleteStore error : ").append(e.toString()).toString());
        }
    }
}
