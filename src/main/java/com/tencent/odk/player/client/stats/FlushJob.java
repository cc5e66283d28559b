package com.tencent.odk.player.client.stats;

import java.util.Date;

/**
 * When the day has changed, the day's counts become pending (to be reported) and counting starts
 * again for today; the oldest pending day is dropped when too many wait.
 */
class FlushJob implements Runnable {
    private static final int MAX_PENDING = 6;

    final StatisticsManager manager;

    FlushJob(StatisticsManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (!manager.ready) {
            return;
        }
        String today = manager.dateFormat.format(new Date(System.currentTimeMillis()));
        if (today.equals(manager.currentDate)) {
            return;
        }
        if (manager.pendingStatistics.size() >= MAX_PENDING) {
            manager.deleteStatisticsFile((DailyStatistics) manager.pendingStatistics.remove(0));
        }
        manager.pendingStatistics.add(manager.currentStatistics);
        manager.currentDate = today;
        manager.currentStatistics = new DailyStatistics(manager.context,
                StatisticsManager.buildCachePrefix(manager.context) + today, today);
        manager.uploadPendingStatistics();
    }
}
