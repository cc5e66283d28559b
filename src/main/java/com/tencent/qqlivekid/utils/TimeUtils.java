/*
 * Keeps a clock anchored to server time: one successful fetch stores the server time in
 * milliseconds with SystemClock.elapsedRealtime at that moment, and later reads add the time
 * elapsed since, so changes to the device clock do not move it. Until a fetch succeeds the
 * synchronous getters fall back to the device clock or return 0, and the callback form of
 * getServerTime starts the fetch and reports through ServerTimeCallback.
 */
package com.tencent.qqlivekid.utils;

import android.os.SystemClock;

import com.tencent.qqlivekid.protocol.okhttp.HttpRequestManager;
import com.tencent.qqlivekid.protocol.okhttp.IHttpRequestTaskListener;
import com.tencent.qqlivekid.raft.log.LogService;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeUtils {
    public static final long ONE_SECOND = 1000L;
    public static final long ONE_MINUTE = 60000L;
    public static final long ONE_HOUR = 3600000L;
    public static final long ONE_DAY = 86400000L;
    public static final int TIME_STATE_ILLEGAL = -10001;
    public static final int TIME_STATE_BEFORE = -1;
    public static final int TIME_STATE_ON = 0;
    public static final int TIME_STATE_POST = 1;
    private static final String SERVER_TIME_URL = "https://time.example/checktime?otype=json";
    /**
     * 0 means no server time yet; once set it stays, because parseJsonData only writes it while it
     * is still 0.
     */
    private static volatile long sServerTime = 0L;
    private static long sElapsedRealTime = 0L;

    public TimeUtils() {
    }

    private static String escapeQZOutputJson(String body) {
        return body != null ? body.replaceFirst("QZOutputJson=", "") : null;
    }

    /**
     * With a cached value the callback runs at once with isCache true and the computed time is
     * returned; otherwise 0 is returned and the callback runs later, when the request finishes,
     * with isCache false.
     */
    public static long getServerTime(final ServerTimeCallback callback) {
        long time = 0L;
        if (sServerTime != 0L) {
            time = returnComputedTime(callback, true);
        } else {
            HttpRequestManager.getInstance().sendGetRequest("https://time.example/checktime?otype=json", new IHttpRequestTaskListener() {
                @Override
                public void onFinish(int requestId, int errorCode, HashMap<String, String> header, byte[] data) {
                    // Another request may have filled the cache first, in which case that value is
                    // reported.
                    if (TimeUtils.sServerTime != 0L) {
                        TimeUtils.returnComputedTime(callback, false);
                    } else if (errorCode != 0) {
                        if (callback != null) {
                            callback.onResult(errorCode, 0L, false);
                        }

                    } else if (data == null) {
                        if (callback != null) {
                            // Error code -873 covers both an empty response and a body that yields
                            // no time.
                            callback.onResult(-873, 0L, false);
                        }

                    } else if (TimeUtils.parseJsonData(data)) {
                        if (callback != null) {
                            TimeUtils.returnComputedTime(callback, false);
                        }

                    } else {
                        if (callback != null) {
                            callback.onResult(-873, 0L, false);
                        }

                    }
                }
            });
        }

        return time;
    }

    private static boolean parseJsonData(byte[] data) {
        String json = null;

        try {
            json = new String(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return false;
        }

        // The body may be wrapped as QZOutputJson= followed by JSON; only the first such prefix is
        // removed.
        json = escapeQZOutputJson(json);

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            return false;
        }

        try {
            // Accepted only when field s equals o; t is in seconds, so t of 1000 is stored as
            // 1000000 ms.
            if (sServerTime == 0L && "o".equals(jsonObject.getString("s"))) {
                sServerTime = jsonObject.getLong("t") * 1000L;
                sElapsedRealTime = SystemClock.elapsedRealtime();
            }
        } catch (JSONException e) {
            LogService.e("TimeUtils", e);
        }

        return sServerTime != 0L;
    }

    private static long returnComputedTime(ServerTimeCallback callback, boolean isCache) {
        // For example, server time 1000000 ms captured at elapsed 5000 ms and read at elapsed 8000
        // ms gives 1003000.
        long time = sServerTime + SystemClock.elapsedRealtime() - sElapsedRealTime;
        if (callback != null) {
            callback.onResult(0, time, isCache);
        }

        return time;
    }

    /**
     * Never starts a fetch; returns 0 until one has succeeded.
     */
    public static synchronized long getServerTime() {
        return sServerTime != 0L ? sServerTime + SystemClock.elapsedRealtime() - sElapsedRealTime : 0L;
    }

    public static long getNowTime() {
        long now = getServerTime();
        if (now == 0L) {
            now = System.currentTimeMillis();
        }

        return now;
    }

    public static long getComputedTime() {
        return sServerTime == 0L ? System.currentTimeMillis() : sServerTime + SystemClock.elapsedRealtime() - sElapsedRealTime;
    }

    public static int currentTimeState(long beginTime, long endTime) {
        if (beginTime > endTime) {
            return -10001;
        } else {
            // Uses device time in seconds, not server time, so beginTime and endTime must be in
            // seconds. The window is half-open: with 100 and 200, now 99 gives -1, 100 to 199 give
            // 0, and 200 gives 1.
            long currentTime = System.currentTimeMillis() / 1000L;
            return currentTime < beginTime ? -1 : (currentTime >= beginTime && currentTime < endTime ? 0 : 1);
        }
    }

    public static int getNowHour() {
        long now = getNowTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date nowDate = new Date(now);
        String today = formatter.format(nowDate);
        // Characters 11 and 12 of yyyy-MM-dd HH:mm:ss are the hour digits, so a string ending in
        // 08:30:00 gives 8.
        String hour = today.substring(11, 13);
        return Integer.parseInt(hour);
    }

    public static long getLastTimeOfMonth() {
        // Until the server time is cached, this is 0 and starts a fetch, and the device's clock
        // gives the month meanwhile. Calendar fields 1, 2, 5 and 14 are YEAR, MONTH,
        // DAY_OF_MONTH and MILLISECOND.
        long nowTime = getServerTime((ServerTimeCallback)null);
        if (nowTime == 0L) {
            nowTime = System.currentTimeMillis();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(nowTime);
        int finalYear = calendar.get(1);
        int finalMonth = calendar.get(2);
        // getActualMaximum uses the month's real length, for example 29 for February in a leap
        // year, so the result is that day at 23:59:59.000 local time.
        int finalDay = calendar.getActualMaximum(5);
        calendar.set(finalYear, finalMonth, finalDay, 23, 59, 59);
        calendar.set(14, 0);
        return calendar.getTimeInMillis();
    }

    public interface ServerTimeCallback {
        void onResult(int errorCode, long serverTime, boolean isCache);
    }
}
