/*
 * Runs every splash report on one background looper thread named TadPing, which get() makes once
 * and then hands to all callers. Message 1 starts a repeating flush of the monitor every monitor
 * interval, and -1 stops it with one last flush. Messages 6, 7 and 8 add items to the monitor,
 * while 2 and 9 send a ping at once. The started flag and the monitor are touched only from
 * handleMessage and the flush it calls, so they are used from that one thread.
 */
package com.tencent.tad.report;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.tencent.tad.manager.TadConfig;
import com.tencent.tad.utils.TLog;
import com.tencent.tad.utils.TadHttpUtils;

/**
 * The one thread that sends TadPing's reports: 2 sends a PingEvent, 6/7/8 keep a fill, net or landing
 * log item in the monitor, 9 posts an exception report; while started (1, until -1), the monitor's
 * items go to the monitor url every monitor interval.
 */
public class PingHandler extends Handler {
    private static final String TAG = "PingHandler";
    private static final int MSG_FLUSH = 3;
    private static PingHandler sInstance;

    private final TadMonitor monitor = new TadMonitor();
    private boolean started;

    private PingHandler(HandlerThread thread) {
        super(thread.getLooper());
    }

    /**
     * Synchronized so that two first callers can't start two threads. The thread must be started
     * before getLooper, which gives null for a thread that isn't alive.
     */
    public static synchronized PingHandler get() {
        if (sInstance == null) {
            HandlerThread thread = new HandlerThread("TadPing");
            thread.start();
            sInstance = new PingHandler(thread);
        }
        return sInstance;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The guard keeps a second 1 from queueing a second flush cycle, which would
                // double the report rate.
                if (!started) {
                    started = true;
                    sendEmptyMessageDelayed(MSG_FLUSH, TadConfig.getInstance().getMonitorInterval());
                }
                break;
            case -1:
                started = false;
                // The pending flush is removed first, so that after this hand flush no further
                // cycle runs.
                removeMessages(MSG_FLUSH);
                flush();
                break;
            case MSG_FLUSH:
                flush();
                // Each flush queues the next one only while started, so the cycle ends once -1
                // clears the flag.
                if (started) {
                    sendEmptyMessageDelayed(MSG_FLUSH, TadConfig.getInstance().getMonitorInterval());
                }
                break;
            case 2:
                if (msg.obj instanceof PingEvent) {
                    send((PingEvent) msg.obj);
                }
                break;
            case 6:
                // The sender must put a Dp3FillItem in obj here (for 7 a Dp3NetItem, for 8 a
                // Dp3LandingItem), since the cast isn't checked.
                monitor.reqFillItem((Dp3FillItem) msg.obj);
                break;
            case 7:
                monitor.reqNetItem((Dp3NetItem) msg.obj);
                break;
            case 8:
                monitor.reqLandingItem((Dp3LandingItem) msg.obj);
                break;
            case 9:
                PingEvent report = new PingEvent(TadConfig.getInstance().getExceptionUrl());
                // obj is the report text, which is sent as the POST body to the exception url.
                report.body = (String) msg.obj;
                send(report);
                break;
            default:
                break;
        }
    }

    /** The monitor's items, as one gzipped report (it comes back here as message 2). */
    private void flush() {
        Runnable runnable = monitor.pullRunnable(obtainMessage(2));
        if (runnable != null) {
            post(runnable);
        }
    }

    private void send(PingEvent event) {
        // An event with a body goes as a POST to its url, gzipped when useGzip is set. An event
        // without one goes through the plain ping call. The result is only logged and nothing
        // retries.
        boolean ok = event.body == null ? TadHttpUtils.ping(event)
                : TadHttpUtils.ping(event.url, "POST", event.body, event.useGzip);
        TLog.d(TAG, "ping " + event + ": " + ok);
    }
}
