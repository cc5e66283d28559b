/*
 * All wrappers share one timer thread, created lazily. Because the switch is final, the on or off
 * decision made at construction holds for the wrapper's whole life. The timer path hands a
 * ScheduledFuture back to the caller, who owns stopping the poll.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

import com.tencent.qqlive.modules.vb.threadservice.export.IVBRunnableInfo;
import com.tencent.qqlive.modules.vb.threadservice.export.IVBThreadMonitor;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Passes the pools' task events to the monitor while monitoring is switched on (the app's monitor,
 * or the logging VBThreadMonitor), and polls the running tasks on a timer.
 */
class VBThreadMonitorWrapper {
    private static final long TIMER_PERIOD_MS = 5000;
    /**
     * Static, so every wrapper shares a single timer thread; getTimer creates it on first use
     * under the class lock.
     */
    private static ScheduledExecutorService sTimer;

    interface OnRunningListListener {
        List<IVBRunnableInfo> onRunningList();
    }

    private final boolean mSwitch;
    private final IVBThreadMonitor mMonitor;

    VBThreadMonitorWrapper(boolean isOpen, IVBThreadMonitor monitor) {
        mSwitch = isOpen;
        // A null monitor falls back to VBThreadMonitor, so mMonitor is never null.
        mMonitor = monitor != null ? monitor : new VBThreadMonitor();
    }

    boolean isSwitch() {
        return mSwitch;
    }

    void onExecutedRunnable(IVBRunnableInfo info) {
        if (mSwitch) {
            mMonitor.onExecutedRunnable(info);
        }
    }

    void onQueueWhenAddRunnable(List<IVBRunnableInfo> executing, List<IVBRunnableInfo> pending) {
        if (mSwitch) {
            mMonitor.onQueueWhenAddRunnable(executing, pending);
        }
    }

    ScheduledFuture<?> onExecutingRunnableWithTimer(final OnRunningListListener listener) {
        // Returns null when monitoring is off or there is no listener, so callers must null-check
        // before cancelling.
        if (!mSwitch || listener == null) {
            return null;
        }
        // The first poll runs after 5000 ms and then every 5000 ms (at 5 s, 10 s, 15 s...). The
        // listener is asked for a fresh list each time. If one poll throws, the scheduled executor
        // stops that schedule's later runs.
        return getTimer().scheduleAtFixedRate(() -> mMonitor.onExecutingRunnableWithTimer(listener.onRunningList()),
                TIMER_PERIOD_MS, TIMER_PERIOD_MS, TimeUnit.MILLISECONDS);
    }

    private static synchronized ScheduledExecutorService getTimer() {
        if (sTimer == null) {
            sTimer = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "VBThreadMonitor-Timer");
                // The thread is a daemon, so the timer does not keep the process's JVM alive on
                // its own.
                t.setDaemon(true);
                return t;
            });
        }
        return sTimer;
    }
}
