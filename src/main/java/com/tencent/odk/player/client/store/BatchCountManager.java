package com.tencent.odk.player.client.store;

import android.content.Context;

import com.tencent.odk.player.StatConfig;
import com.tencent.odk.player.client.service.sender.RecordNumReportJob;
import com.tencent.odk.player.client.util.TaskExecutor;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Counts the events sent in batches and, once enough have gone, reports their number to the
 * count collector (StatConfig's boss report URL).
 */
public class BatchCountManager {
    private static volatile BatchCountManager instance;

    private final Context context;
    private final AtomicLong sentCount = new AtomicLong();

    private BatchCountManager(Context context) {
        this.context = context;
    }

    public static BatchCountManager getInstance(Context context) {
        if (instance == null) {
            synchronized (BatchCountManager.class) {
                if (instance == null) {
                    instance = new BatchCountManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    public static void setReportUrl(String url) {
        StatConfig.setBossReportUrl(url);
    }

    public static void setReportHost(String host) {
        StatConfig.setBossReportHost(host);
    }

    public void add(int count) {
        sentCount.addAndGet(count);
    }

    /**
     * Reports the count once at least minCount events were sent since the last report.
     */
    public void sendBatch(int minCount) {
        long count = sentCount.get();
        if (count >= minCount && sentCount.compareAndSet(count, 0)) {
            TaskExecutor.execute(new RecordNumReportJob(context, count));
        }
    }
}
