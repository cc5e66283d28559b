/*
 * Queued job that finishes one reported day. It removes the day from the pending list, deletes its
 * preferences file, clears sending and asks for the next day to be reported, so days go out one
 * after another.
 */
package com.tencent.odk.player.client.stats;

import com.tencent.odk.player.client.report.ErrorReporter;
import com.tencent.odk.player.client.util.LogUtil2;

class StoreSendOkJob implements Runnable {
    final StatisticsManager manager;
    final DailyStatistics statistics;

    StoreSendOkJob(StatisticsManager manager, DailyStatistics dailyStatistics) {
        this.manager = manager;
        this.statistics = dailyStatistics;
    }

    @Override
    public void run() {
        try {
            this.manager.pendingStatistics.remove(this.statistics);
            // The file is the day's name plus .xml in statPath. Removing it keeps
            // loadStoredStatistics from loading this day again.
            this.manager.deleteStatisticsFile(this.statistics);
            this.manager.sending = false;
            // Because sending was cleared just before, this call can post the next StoreDeleteJob;
            // it returns quietly when the list is now empty.
            this.manager.uploadPendingStatistics();
        } catch (Exception e) {
            LogUtil2.error("onStoreSendOk", e);
            ErrorReporter.getInstance(this.manager.context).report(e, 1005, new StringBuilder("onStoreSendOk error : ").append(e.toString()).toString());
        }
    }
}
