/*
 * Posts one day's counts, the params text as UTF-8, to StatConfig's boss report URL; a 200 answer
 * hands the day to onStoreSent, and any other code is logged and clears the manager's sending
 * flag.
 */
package com.tencent.odk.player.client.stats;

import com.tencent.odk.player.StatConfig;
import com.tencent.odk.player.client.util.HttpClient2;
import com.tencent.odk.player.client.util.LogUtil2;
import com.tencent.odk.player.client.util.ResponseCallback;

import java.nio.charset.StandardCharsets;

/**
 * Sends one day's counts to the count collector; once it is taken, the day is dropped.
 */
class ReportRequestJob implements Runnable {
    final ReportStatisticsJob job;
    final String params;

    ReportRequestJob(ReportStatisticsJob job, String params) {
        this.job = job;
        this.params = params;
    }

    @Override
    public void run() {
        final StatisticsManager manager = StatisticsManager.getInstance(job.context);
        // Raised before the request so the flag shows a report is under way; only a non-200 answer
        // clears it here.
        manager.sending = true;
        HttpClient2.post(StatConfig.getBossReportUrl(), params.getBytes(StandardCharsets.UTF_8), new ResponseCallback() {
            @Override
            public void onResponse(int responseCode, String result, Throwable t) {
                if (responseCode == 200) {
                    manager.onStoreSent(job.statistics);
                } else {
                    LogUtil2.warn("statistics report failed, code " + responseCode);
                    manager.sending = false;
                }
            }
        });
    }
}
