/*
 * Queued job that counts one boss_cmd_vv event as connected or disconnected. The choice depends on
 * the network state when the job runs, not when the event was raised.
 */
package com.tencent.odk.player.client.stats;

import com.tencent.odk.player.client.report.ErrorReporter;
import com.tencent.odk.player.client.util.LogUtil2;

class ConnectionEventJob implements Runnable {
    final StatisticsManager manager;

    ConnectionEventJob(StatisticsManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            // The ready flag is checked inside the try, so even this check runs under the error
            // reporting below.
            if (!this.manager.ready) {
                return;
            }
            // networkMonitor is assigned by DelayedLoadJob just before ready, so it is set once
            // the check above passes.
            if (this.manager.networkMonitor.isConnected()) {
                this.manager.currentStatistics.addConEventCount(1);
            } else {
                this.manager.currentStatistics.addDisConEventCount(1);
            }
        } catch (Exception e) {
            LogUtil2.error("onEvent", e);
            ErrorReporter.getInstance(this.manager.context).report(e, 1005, new StringBuilder("onEvent error : ").append(e.toString()).toString());
        }
    }
}
