/*
 * track builds one JSON object per event with the app key, event name, time in seconds, identity
 * strings from StatConfig, an optional duration and the properties, and appends it to a shared
 * queue. Sending runs on one background thread: flush takes up to 30 events, posts them as a JSON
 * array and, after failing every attempt, puts them back at the head of the queue. Duration events
 * pair a begin and an end call by event name plus the properties' text, kept in a concurrent map
 * in between. Uncaught exceptions can become events queued before the previous handler runs.
 */
package com.tencent.odk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reports the app's custom events to the stats host set in StatConfig. Events wait in a queue of at
 * most the stored count; the instant strategy sends each at once, the others send in batches, and
 * a batch that fails is tried again up to the retry count. Without a host set, events only wait.
 */
public class StatService {
    private static final String TAG = "StatService";
    /**
     * Both the flush trigger for non-instant strategies and the most events one POST carries.
     */
    private static final int BATCH_SIZE = 30;
    /**
     * Used for both the connect and the read timeout of each POST.
     */
    private static final int TIMEOUT_MS = 10000;

    /**
     * Guarded by synchronizing on itself; holds events oldest first.
     */
    private static final ArrayDeque<JSONObject> QUEUE = new ArrayDeque<>();
    /**
     * Begin times by durationKey; a second begin with the same key overwrites the first, and an
     * unmatched begin stays until its end arrives.
     */
    private static final Map<String, Long> BEGIN_TIMES = new ConcurrentHashMap<>();
    /**
     * One thread, so flushes never overlap and batches leave in queue order.
     */
    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor();
    private static volatile boolean sCatching;

    public static void trackCustomKVEvent(Context context, String event, Properties properties) {
        track(context, event, properties, -1);
    }

    public static void trackCustomBeginKVEvent(Context context, String event, Properties properties) {
        // Properties changed between begin and end give a different key, so the end then finds no
        // begin.
        BEGIN_TIMES.put(durationKey(event, properties), System.currentTimeMillis());
    }

    /**
     * Reports the event with its duration since the matching begin; without a begin nothing is
     * reported.
     */
    public static void trackCustomEndKVEvent(Context context, String event, Properties properties) {
        Long begin = BEGIN_TIMES.remove(durationKey(event, properties));
        if (begin != null) {
            track(context, event, properties, System.currentTimeMillis() - begin);
        }
    }

    public static void reportQQ(Context context, String qq) {
        Properties properties = new Properties();
        // A null number is sent as an empty string rather than dropped.
        properties.setProperty("qq", qq == null ? "" : qq);
        track(context, "__qq__", properties, -1);
    }

    static void catchUncaughtExceptions() {
        // Prevents chaining the handler to itself on a second call.
        if (sCatching) {
            return;
        }
        sCatching = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            Properties properties = new Properties();
            properties.setProperty("thread", thread.getName());
            properties.setProperty("error", Log.getStackTraceString(throwable));
            // Without a context only StatConfig's debug flag can log the event; queueing may start
            // a background flush, but the crashing thread does not wait for it.
            track(null, "__exception__", properties, -1);
            // Handing on to the previous handler keeps the platform's normal crash handling.
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }

    private static String durationKey(String event, Properties properties) {
        // Example: event "play" with properties holding id=1 gives "play#{id=1}"; null properties
        // give "play#".
        return event + "#" + (properties == null ? "" : properties.toString());
    }

    private static void track(Context context, String event, Properties properties, long durationMillis) {
        // Null or empty event names are dropped silently.
        if (event == null || event.isEmpty()) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("ky", StatConfig.getAppKey());
            json.put("ei", event);
            // Seconds, not milliseconds.
            json.put("ts", System.currentTimeMillis() / 1000);
            json.put("ui", StatConfig.getCustomUserId());
            json.put("ch", StatConfig.getInstallChannel());
            json.put("md", StatConfig.getBuildModel());
            json.put("ai", StatConfig.getAndroidId());
            // -1 marks an event without duration, so "du" appears only for end events; a zero
            // duration is still sent.
            if (durationMillis >= 0) {
                json.put("du", durationMillis);
            }
            JSONObject kv = new JSONObject();
            if (properties != null) {
                // Includes names from the properties' defaults and copies only string keys with
                // string values.
                for (String name : properties.stringPropertyNames()) {
                    kv.put(name, properties.getProperty(name));
                }
            }
            json.put("kv", kv);
        } catch (JSONException e) {
            // A failed build drops the event after logging it.
            Log.e(TAG, "event " + event, e);
            return;
        }
        if (StatConfig.isDebugEnable() || isDebuggable(context)) {
            Log.d(TAG, json.toString());
        }
        int queued;
        synchronized (QUEUE) {
            // Example: with the default cap of 1024, the 1025th queued event evicts the first.
            if (QUEUE.size() >= StatConfig.getMaxStoreEventCount()) {
                QUEUE.removeFirst();
            }
            QUEUE.addLast(json);
            // Size read inside the lock, so the trigger below counts this event.
            queued = QUEUE.size();
        }
        // Example: under APP_LAUNCH the first 29 events only wait and the 30th schedules a flush;
        // under INSTANT every event schedules one, and each flush still takes up to 30.
        if (StatConfig.getReportStrategy() == OdkStatReportStrategy.INSTANT || queued >= BATCH_SIZE) {
            SENDER.execute(StatService::flush);
        }
    }

    private static boolean isDebuggable(Context context) {
        // A null context, as from the exception handler, counts as not debuggable.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private static void flush() {
        String url = StatConfig.getStatReportUrl();
        // With no host the events stay queued; they are not discarded.
        if (url.isEmpty()) {
            return;
        }
        List<JSONObject> batch = new ArrayList<>();
        synchronized (QUEUE) {
            // Takes at most 30 of the oldest events under the lock, then sends outside it so
            // tracking is not blocked.
            while (!QUEUE.isEmpty() && batch.size() < BATCH_SIZE) {
                batch.add(QUEUE.removeFirst());
            }
        }
        if (batch.isEmpty()) {
            return;
        }
        // Serialized once, and the same bytes are reused for each attempt.
        byte[] body = new org.json.JSONArray(batch).toString().getBytes(StandardCharsets.UTF_8);
        // Attempts follow each other at once, with no wait between them.
        for (int attempt = 0; attempt < StatConfig.getMaxSendRetryCount(); attempt++) {
            if (send(url, body)) {
                return;
            }
        }
        // Inserting from the last element restores the batch in its original order at the front;
        // if newer events filled the queue meanwhile, the oldest of the batch are left out.
        // Nothing schedules another flush here, so they wait for the next trigger.
        synchronized (QUEUE) {
            for (int i = batch.size() - 1; i >= 0; i--) {
                if (QUEUE.size() < StatConfig.getMaxStoreEventCount()) {
                    QUEUE.addFirst(batch.get(i));
                }
            }
        }
    }

    private static boolean send(String url, byte[] body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Custom TLS settings apply only to https URLs; when unset the connection keeps its
            // defaults.
            if (connection instanceof javax.net.ssl.HttpsURLConnection) {
                javax.net.ssl.HttpsURLConnection https = (javax.net.ssl.HttpsURLConnection) connection;
                if (StatConfig.getSSLSocketFactory() != null) {
                    https.setSSLSocketFactory(StatConfig.getSSLSocketFactory());
                }
                if (StatConfig.getHostnameVerifier() != null) {
                    https.setHostnameVerifier(StatConfig.getHostnameVerifier());
                }
            }
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            // The body is a JSON array of event objects.
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            // Only 200 counts as delivered; any other code, such as 204, leads to another attempt.
            return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            // Any failure, including a malformed URL, counts as one failed attempt.
            Log.w(TAG, "send to " + url + " failed: " + e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
