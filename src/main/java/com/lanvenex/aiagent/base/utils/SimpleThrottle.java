package com.lanvenex.aiagent.base.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Debounces runnables on the main thread: each onEvent drops the pending run of the same runnable
 * and schedules it again after the delay; cancelEvent drops it.
 */
public class SimpleThrottle {

    /** A runnable that receives the event object of the last onEvent. */
    public abstract static class EventRunnable {
        public abstract void run(Object event);
    }

    /** A scheduled run of an event runnable with its event. */
    private static final class EventTask implements Runnable {
        final EventRunnable runnable;
        final Object event;

        EventTask(EventRunnable runnable, Object event) {
            this.runnable = runnable;
            this.event = event;
        }

        @Override
        public void run() {
            synchronized (sPending) {
                if (sPending.get(runnable) == this) {
                    sPending.remove(runnable);
                }
            }
            runnable.run(event);
        }
    }

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private static final Map<EventRunnable, Runnable> sPending = new WeakHashMap<>();

    public static void onEvent(Runnable runnable, long delayMillis) {
        sHandler.removeCallbacks(runnable);
        sHandler.postDelayed(runnable, delayMillis);
    }

    public static void onEvent(final EventRunnable runnable, final Object event, long delayMillis) {
        Runnable task = new EventTask(runnable, event);
        synchronized (sPending) {
            Runnable old = sPending.put(runnable, task);
            if (old != null) {
                sHandler.removeCallbacks(old);
            }
        }
        sHandler.postDelayed(task, delayMillis);
    }

    public static void cancelEvent(Runnable runnable) {
        sHandler.removeCallbacks(runnable);
    }

    /** Drops the pending run of the runnable only if it was scheduled with an equal event. */
    public static void cancelEvent(EventRunnable runnable, Object event) {
        synchronized (sPending) {
            Runnable old = sPending.get(runnable);
            if (old instanceof EventTask && equal(((EventTask) old).event, event)) {
                sPending.remove(runnable);
                sHandler.removeCallbacks(old);
            }
        }
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static void cancelEvent(EventRunnable runnable) {
        synchronized (sPending) {
            Runnable old = sPending.remove(runnable);
            if (old != null) {
                sHandler.removeCallbacks(old);
            }
        }
    }
}
