package com.tencent.ads.service;

import com.tencent.adcore.utility.NamedThreadFactory;
import com.tencent.adcore.utility.SLog;
import com.tencent.ads.network.InternetService;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Sends the ad SDK's report pings off the caller's thread. A failed ping is tried again a little
 * later, up to MAX_RETRY times, unless it was a ping of the moment (livep).
 */
public class PingService {
    private static final String TAG = "PingService";
    private static final int MAX_RETRY = 3;
    private static final long RETRY_DELAY_SECONDS = 10;
    private static final PingService INSTANCE = new PingService();

    private ScheduledExecutorService mExecutor;

    public static PingService getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        if (mExecutor == null || mExecutor.isShutdown()) {
            mExecutor = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("AdPingService"));
        }
    }

    public void doPing(ReportEvent event) {
        if (event == null) {
            return;
        }
        start();
        schedule(event, 0);
    }

    private synchronized void schedule(final ReportEvent event, long delaySeconds) {
        mExecutor.schedule(new Runnable() {
            @Override
            public void run() {
                if (!InternetService.doPing(event) && !event.isLivep() && ++event.failedCount < MAX_RETRY) {
                    SLog.d(TAG, "ping failed, retry later: " + event);
                    schedule(event, RETRY_DELAY_SECONDS);
                }
            }
        }, delaySeconds, TimeUnit.SECONDS);
    }
}
