/*
 * Posts, delays and cancels Runnables on one Handler bound to the main looper, created lazily on
 * first use; null runnables are ignored.
 */
package com.tencent.qqlive.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class HandlerUtils {
    /**
     * volatile lets the double-checked creation in getHandler publish a fully built Handler to
     * other threads.
     */
    private static volatile Handler sHandler;

    private static Handler getHandler() {
        if (sHandler == null) {
            synchronized (HandlerUtils.class) {
                if (sHandler == null) {
                    sHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return sHandler;
    }

    public static void post(Runnable runnable) {
        if (runnable != null) {
            getHandler().post(runnable);
        }
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        if (runnable != null) {
            getHandler().postDelayed(runnable, delayMillis);
        }
    }

    /**
     * Removes only pending posts of this exact Runnable instance, so callers must keep the
     * instance they posted.
     */
    public static void removeCallbacks(Runnable runnable) {
        if (runnable != null) {
            getHandler().removeCallbacks(runnable);
        }
    }
}
