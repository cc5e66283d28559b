/*
 * Queued job that records the local store's size and rebuild flag into today's statistics and the
 * newest pending day. It then marks the store prepared and, if the network is connected, starts
 * reporting pending days.
 */
package com.tencent.odk.player.client.stats;

import com.tencent.odk.player.client.report.ErrorReporter;
import com.tencent.odk.player.client.util.LogUtil2;

class DbPreparedJob implements Runnable {
    final StatisticsManager manager;
    final int dbCount;
    final boolean rebuild;

    DbPreparedJob(StatisticsManager manager, boolean rebuild, int dbCount) {
        this.manager = manager;
        this.rebuild = rebuild;
        this.dbCount = dbCount;
    }

    @Override
    public void run() {
        if (!this.manager.ready) {
            return;
        }
        try {
            this.manager.applyDbPrepared(this.rebuild, this.dbCount);
            // Set after applyDbPrepared, because uploadPendingStatistics returns early while
            // dbPrepared is false.
            this.manager.dbPrepared = true;
            if (this.manager.networkMonitor.isConnected()) {
                this.manager.uploadPendingStatistics();
            }
        } catch (Exception e) {
            LogUtil2.error("onDbPreparedOk", e);
            ErrorReporter.getInstance(this.manager.context).report(e, 1005, new StringBuilder("onDbPreparedOk error : ").append(e.toString()).toString());
        }
    }
}
