/*
 * Replacement for the thread helper of the old TVK media SDK's common layer
 * (com.tencent.qqlive.multimedia.tvkcommon, which the tree does not hold): a shared pool, a
 * scheduler, posting to the main thread and sending messages to a handler.
 */
package com.tencent.qqlive.multimedia.tvkcommon.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class TVKThreadUtil {
    public static final ExecutorService THREAD_POOL_EXECUTOR = Executors.newCachedThreadPool();
    private static ScheduledExecutorService sScheduler;
    private static Handler sMainHandler;

    public static synchronized ScheduledExecutorService getScheduledExecutorServiceInstance() {
        if (sScheduler == null) {
            sScheduler = Executors.newScheduledThreadPool(2);
        }
        return sScheduler;
    }

    public static synchronized void postRunnableOnMainThread(Runnable runnable) {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        sMainHandler.post(runnable);
    }

    public static boolean sendMessage(Handler handler, int what, int arg1, int arg2, Object obj) {
        return sendMessageDelay(handler, what, arg1, arg2, obj, 0);
    }

    public static boolean sendMessageDelay(Handler handler, int what, int arg1, int arg2, Object obj, long delay) {
        if (handler == null) {
            return false;
        }
        Message msg = handler.obtainMessage(what, arg1, arg2, obj);
        return handler.sendMessageDelayed(msg, delay);
    }
}
