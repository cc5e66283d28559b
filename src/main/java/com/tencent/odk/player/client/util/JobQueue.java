package com.tencent.odk.player.client.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

/**
 * One background thread that runs its jobs in order.
 */
public class JobQueue {
    private final Handler handler;

    /**
     * @param foreground whether the thread keeps the default priority; else it runs as background
     */
    public JobQueue(String name, Boolean foreground) {
        HandlerThread thread = new HandlerThread(name,
                Boolean.TRUE.equals(foreground) ? Process.THREAD_PRIORITY_DEFAULT : Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void post(Runnable job) {
        handler.post(job);
    }

    public void enqueue(Runnable job) {
        handler.post(job);
    }
}
