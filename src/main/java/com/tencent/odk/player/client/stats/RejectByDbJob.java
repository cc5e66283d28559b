/*
 * Queued job that counts one event lost at the local store in today's statistics, once setup is
 * done.
 */
package com.tencent.odk.player.client.stats;

import com.tencent.odk.player.client.report.ErrorReporter;
import com.tencent.odk.player.client.util.LogUtil2;

class RejectByDbJob implements Runnable {
    final StatisticsManager manager;

    RejectByDbJob(StatisticsManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // An unset ready flag means today's DailyStatistics may not exist yet, so the event goes
        // uncounted.
        if (!this.manager.ready) {
            return;
        }
        try {
            this.manager.currentStatistics.addRejectByDbCount(1);
        } catch (Exception e) {
            LogUtil2.error("onEventRejectByDb", e);
            ErrorReporter.getInstance(this.manager.context).report(e, 1005, new StringBuilder("onEventRejectByDb error : ").append(e.toString()).toString());
        }
    }
}
