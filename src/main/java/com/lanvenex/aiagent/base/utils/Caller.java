package com.lanvenex.aiagent.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lanvenex.aiagent.base.thread.ThreadPool;

import java.util.concurrent.TimeUnit;

/**
 * Runs work on the main thread (ui), on the worker pool (async) or on the scheduler after a delay
 * (delay), and shows toasts from any thread.
 */
public class Caller {

    private static final Handler sUiHandler = new Handler(Looper.getMainLooper());

    public static boolean isOnUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Posts the runnable to the main thread. */
    public static void ui(Runnable runnable) {
        sUiHandler.post(runnable);
    }

    /** Posts the runnable to the main thread after delayMillis. */
    public static void ui(Runnable runnable, long delayMillis) {
        sUiHandler.postDelayed(runnable, delayMillis);
    }

    /** Runs the runnable on the worker pool. */
    public static void async(Runnable runnable) {
        ThreadPool.execute(runnable);
    }

    /** Runs the runnable on a worker thread after delayMillis. */
    public static void delay(Runnable runnable, long delayMillis) {
        ThreadPool.scheduler().schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
    }

    public static void uiToast(final Context context, final CharSequence text, final int duration) {
        ui(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, duration).show();
            }
        });
    }

    public static void uiToast(final Context context, final int resId, final int duration) {
        ui(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, resId, duration).show();
            }
        });
    }
}
