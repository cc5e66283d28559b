/*
 * Turns each custom event into one JSON payload and routes it. trackCustomKVEvent checks its
 * input, creates ServiceStore and posts track to eventQueue, so the caller neither waits nor sees
 * errors. track loads the user once, adds user and device fields and the properties, drops a
 * payload over the size limit, counts it, then sends it through an EventSendJob (INSTANT) or
 * inserts it into the local store and asks the store to send.
 */
package com.tencent.odk.player;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.odk.player.client.report.ErrorReporter;
import com.tencent.odk.player.client.repository.DeviceInfo2;
import com.tencent.odk.player.client.repository.SystemConfigRepository;
import com.tencent.odk.player.client.repository.UserRepository;
import com.tencent.odk.player.client.repository.vo.ReportStrategy;
import com.tencent.odk.player.client.service.sender.EventSendJob;
import com.tencent.odk.player.client.service.sender.ServiceStore;
import com.tencent.odk.player.client.stats.StatisticsManager;
import com.tencent.odk.player.client.store.EventDatabase;
import com.tencent.odk.player.client.util.JobQueue;
import com.tencent.odk.player.client.util.LogUtil2;
import com.tencent.odk.player.client.util.TaskExecutor;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The player's event reporting: each event becomes one JSON payload. With the INSTANT strategy it
 * is sent at once (and stored when that fails or there is no network); otherwise it goes to the
 * local store, which sends in batches.
 */
public class StatService {
    private static final JobQueue eventQueue = new JobQueue("player_odk_event", Boolean.FALSE);
    /**
     * Set only after initUser returns; if it throws, the flag stays false and the next event tries
     * again.
     */
    private static volatile boolean userReady = false;

    public static void trackCustomKVEvent(Context context, final String eventId, final Properties properties,
            final OdkStatReportedInfo info) {
        if (context == null || TextUtils.isEmpty(eventId)) {
            LogUtil2.error("trackCustomKVEvent: context or event id is empty");
            return;
        }
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Created on the caller's thread so that ServiceStore.getContext() is set before any
        // queued work; NetworkMonitor2 and EventDatabase fall back to it when given a null
        // context.
        ServiceStore.getInstance(appContext);
        eventQueue.post(new Runnable() {
            @Override
            public void run() {
                try {
                    track(appContext, eventId, properties, info);
                } catch (Throwable t) {
                    LogUtil2.error("trackCustomKVEvent", t);
                    reportException(appContext, "trackCustomKVEvent " + t, t, 8001);
                }
            }
        });
    }

    public static void reportException(Context context, String message, Throwable t, int code) {
        ErrorReporter.getInstance(context).report(t, code, message);
    }

    private static void track(Context context, String eventId, Properties properties, OdkStatReportedInfo info)
            throws Exception {
        if (!userReady) {
            UserRepository.initUser(context);
            userReady = true;
        }
        // An app key set in info wins; a null or empty one falls back to the user repository's
        // key.
        String appKey = info != null && !TextUtils.isEmpty(info.getAppKey()) ? info.getAppKey()
                : UserRepository.getAppKey(context);
        JSONObject event = new JSONObject();
        event.put("ky", appKey == null ? "" : appKey);
        event.put("ei", eventId);
        // Seconds, not milliseconds: 12345678 ms becomes 12345.
        event.put("ts", System.currentTimeMillis() / 1000);
        // The index is taken before the size check, so an event dropped for length still uses one.
        event.put("idx", UserRepository.nextEventIndex(context));
        event.put("ui", UserRepository.getUserId(context));
        event.put("cui", UserRepository.getCustomUid(context));
        event.put("ut", UserRepository.getUserType(context));
        event.put("av", UserRepository.getAppVersion(context));
        event.put("ch", UserRepository.getInstallChannel(context));
        event.put("md", DeviceInfo2.getModel(context));
        event.put("mf", DeviceInfo2.getManufacturer(context));
        event.put("ov", DeviceInfo2.getOsVersion());
        event.put("sv", DeviceInfo2.getSdkVersion(context));
        JSONObject kv = new JSONObject();
        // A null Properties gives an empty kv object.
        if (properties != null) {
            for (String name : properties.stringPropertyNames()) {
                kv.put(name, properties.getProperty(name));
            }
        }
        event.put("kv", kv);
        String payload = event.toString();
        // The limit is in UTF-8 bytes of the whole payload, so one non-ASCII character counts for
        // several bytes; a dropped event is only counted as rejected and never stored.
        if (payload.getBytes(StandardCharsets.UTF_8).length > SystemConfigRepository.getEventLimitBytes()) {
            LogUtil2.warn("event " + eventId + " is too long, dropped");
            StatisticsManager.onRejectByLength(context, eventId);
            return;
        }
        LogUtil2.debug("event " + payload);
        StatisticsManager.onEvent(context, eventId);
        StatisticsManager.getInstance(context).flush();
        if (SystemConfigRepository.getStrategy(context) == ReportStrategy.INSTANT) {
            TaskExecutor.execute(new EventSendJob(context, payload, eventQueue));
        } else {
            EventDatabase store = EventDatabase.getInstance(context);
            // The null that insert returns when the store is full is not checked here; insert
            // counts that rejection itself.
            store.insert(payload, false);
            // Posted on the store's queue after insert's task, so the send task runs once the new
            // row is written.
            store.sendStoredEvents();
        }
    }
}
