/*
 * Delivers one event payload. With a network it schedules a SendTimeoutJob 3000 ms ahead and posts
 * the payload at once; without one it stores the payload in EventDatabase. Its package-visible
 * fields are shared with NormalSendCallback, DeleteEventJob and RecoverEventStatusJob, which
 * coordinate through sendState with compareAndSet: 1 means no record inserted, 2 means a record is
 * inserted, 3 means sent and 4 means failed.
 */
package com.tencent.odk.player.client.service.sender;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.odk.player.StatConfig;
import com.tencent.odk.player.client.report.ErrorReporter;
import com.tencent.odk.player.client.util.CodecUtil;
import com.tencent.odk.player.client.util.HttpClient2;
import com.tencent.odk.player.client.util.JobQueue;
import com.tencent.odk.player.client.util.LogUtil2;
import com.tencent.odk.player.client.util.ResponseCallback;
import com.tencent.odk.player.client.util.TaskExecutor;
import com.tencent.odk.player.client.store.EventDatabase;
import com.tencent.odk.player.client.store.EventRecord;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class EventSendJob implements Runnable {

    Context context;
    EventDatabase eventDatabase;
    JobQueue jobQueue;
    String payload;
    long sendTimeSec;
    /**
     * volatile because the inserting thread writes it and callbacks read it from other threads.
     */
    volatile EventRecord eventRecord;
    private ResponseCallback sendCallback = new NormalSendCallback(this);
    AtomicInteger sendState = new AtomicInteger(1);

    public EventSendJob(Context context, String payload, JobQueue jobQueue) {
        this.context = context;
        this.payload = payload;
        this.eventDatabase = EventDatabase.getInstance(context);
        this.jobQueue = jobQueue;
    }

    @Override
    public void run() {
        // An empty payload is neither sent nor stored.
        if (TextUtils.isEmpty(payload)) {
            return;
        }

        try {
            if (NetworkMonitor2.getInstance(context).isNetworkAvailable()) {
                TaskExecutor.scheduler.schedule(new SendTimeoutJob(this), 3000, TimeUnit.MILLISECONDS);
                sendEvent();
            } else {
                insertEvent(false);
            }
        } catch (Throwable t) {
            LogUtil2.error("handleEvent", t);
            ErrorReporter.getInstance(context).report(t, 8001, "handleEvent " + t.toString());
        }
    }

    public void sendEvent() {
        // Kept in seconds; NormalSendCallback passes it to SystemConfigRepository to compute the
        // server time offset.
        sendTimeSec = System.currentTimeMillis() / 1000;
        byte[] b = CodecUtil.compress(CodecUtil.encode(payload, 0));
        HttpClient2.post(StatConfig.getStatReportUrl(), b, sendCallback);
    }

    final void insertEvent(boolean sessionEventLimit) {
        try {
            eventRecord = EventDatabase.getInstance(context).insert(payload, sessionEventLimit);
        } catch (Throwable t) {
            LogUtil2.error("insert event", t);
            ErrorReporter.getInstance(context).report(t, 8001, "insert event " + t.toString());
            // Resetting 2 to 1 lets a later failure callback insert the payload instead of waiting
            // on a record that was never written.
            sendState.compareAndSet(2, 1);
        }
    }
}
