package com.lanvenex.aiagent.base.thread;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Debounced tasks on a background thread: onEvent drops the pending run of the task and schedules
 * it again after the delay; removeTask drops it.
 */
public class ThreadUtils {

    private static Handler sHandler;

    private static synchronized Handler handler() {
        if (sHandler == null) {
            HandlerThread thread = new HandlerThread("agent-thread-utils");
            thread.start();
            sHandler = new Handler(thread.getLooper());
        }
        return sHandler;
    }

    public static void onEvent(Runnable task, long delayMillis) {
        Handler handler = handler();
        handler.removeCallbacks(task);
        handler.postDelayed(task, delayMillis);
    }

    public static void removeTask(Runnable task) {
        handler().removeCallbacks(task);
    }
}
