/*
 * Holds the process-wide report configuration that the server returns with send responses and that
 * ServiceStore persists. applyConfig receives a config either from a live response, together with
 * the local send time, or from storage through initConfig, with -1. It accepts a config only when
 * its md5 differs from the current one, and then sets the strategy, per-event settings and batch
 * limits. Getters that depend on stored state call initConfig first, which loads the saved config
 * once per process. The server time offset computed here is handed to UserRepository as the
 * session start time.
 */
package com.tencent.odk.player.client.repository;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.odk.player.client.report.ErrorReporter;
import com.tencent.odk.player.client.util.LogUtil2;
import com.tencent.odk.player.client.repository.vo.EventHandleType;
import com.tencent.odk.player.client.repository.vo.EventInfo;
import com.tencent.odk.player.client.repository.vo.ReportStrategy;
import com.tencent.odk.player.client.service.sender.ServiceStore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class SystemConfigRepository {

    /**
     * md5 of the last applied config; starting empty means the first config with a non-empty md5
     * is accepted.
     */
    private static String configMd5 = "";
    private static long lastServerTime = -1;
    private static ReportStrategy strategy = ReportStrategy.INSTANT;
    /**
     * Event settings keyed by event id; the whole map is replaced whenever a config carries a "v"
     * array.
     */
    private static Map eventConfigs = new ConcurrentHashMap();
    /**
     * volatile so that the unsynchronized first check in initConfig sees the write made inside the
     * lock.
     */
    private volatile static boolean configLoaded = false;
    private static int eventLimitBytes = 15 * 1024;
    private static int batchIntervalMs = 3 * 1000;
    private static int maxBatchCount = 1000;
    private static int reportEnabled = 1;
    private static final long SLOW_SQL_THRESHOLD_MILLIS = 1000;

    private SystemConfigRepository() {
    }

    /**
     * A localTime above zero marks a live response and causes a save; -1 marks a config read back
     * from storage, which is not saved again.
     */
    public static void applyConfig(Context context, JSONObject data, long localTime) {
        try {
            String md5 = data.optString("md5");

            // An empty or unchanged md5 makes the call a no-op.
            if (!TextUtils.isEmpty(md5) && !TextUtils.equals(md5, configMd5)) {
                configMd5 = md5;
                lastServerTime = data.optLong("st", -1);

                if (localTime > 0) {
                    if (lastServerTime > 0) {
                        // Example: st 1000 against localTime 990 gives an offset of 10, which
                        // becomes the session start time and is written into the config as "dts"
                        // before saving.
                        long offset = lastServerTime - localTime;
                        UserRepository.setSessionStartTime(offset);
                        data.put("dts", UserRepository.getSessionStartTime(context));
                    }

                    saveConfig(context, data, md5);
                } else {
                    // A reload from storage has no send time, so the saved "dts" restores the
                    // earlier offset, 10 in the example above.
                    long dts = data.optLong("dts", 0);
                    UserRepository.setSessionStartTime(dts);
                }

                String ctStr = data.optString("ct");

                if (!TextUtils.isEmpty(ctStr)) {
                    JSONObject ct = new JSONObject(ctStr);
                    // optInt reads a missing key as 0, which all three setters reject, so absent
                    // limits keep their current values; an exception here is swallowed so the
                    // strategy and event list below still apply.
                    try {
                        setEventLimitBytes(ct.optInt("el"));
                        setBatchIntervalMs(ct.optInt("sqt"));
                        setMaxBatchCount(ct.optInt("msc"));

                        // reportEnabled changes only when "ese" is present; any non-zero value
                        // enables reporting.
                        if (ct.has("ese")) {
                            setReportEnabled(ct.optInt("ese"));
                        }
                    } catch (Exception e) {
                    }

                    strategy = ReportStrategy.fromCode(ct.optInt("t"));
                    JSONArray vs = ct.optJSONArray("v");

                    if (vs != null) {
                        eventConfigs.clear();

                        // A duplicate event id overwrites the earlier entry, so the last one in
                        // the array wins.
                        for (int i = 0; i < vs.length(); i++) {
                            JSONObject ce = vs.getJSONObject(i);
                            EventInfo info = new EventInfo();
                            info.setEventId(ce.optString("e"));
                            info.setHandleType(EventHandleType.fromCode(ce.optInt("m", -1)));
                            info.setPriority(ce.optInt("p"));
                            info.setFormat(ce.optString("f"));
                            info.setLabel(ce.optString("l"));
                            eventConfigs.put(info.getEventId(), info);
                        }
                    }
                }
            }
        } catch (Throwable t) {
            // A failure such as an unparsable "ct" string is logged, and fields already set before
            // it stay set.
            LogUtil2.error(t.getMessage(), t);
        }
    }

    public static String getConfigMd5(Context context) {
        initConfig(context);
        return configMd5;
    }

    public static ReportStrategy getStrategy(Context context) {
        initConfig(context);
        return strategy;
    }

    public static boolean isReportEnabled() {
        return reportEnabled != 0;
    }

    private static void setReportEnabled(int reportEnabled) {
        SystemConfigRepository.reportEnabled = reportEnabled;
    }

    public static int getBatchIntervalMs() {
        return batchIntervalMs;
    }

    public static int getMaxBatchCount() {
        return maxBatchCount;
    }

    public static void setBatchIntervalMs(int batchIntervalMs) {
        // Zero or negative intervals are ignored, which keeps the 3000 ms default or the last
        // accepted value.
        if (batchIntervalMs <= 0) {
            return;
        }

        SystemConfigRepository.batchIntervalMs = batchIntervalMs;
    }

    public static void setMaxBatchCount(int maxBatchCount) {
        // 100到10000之间，否则不使用该值
        if (maxBatchCount < 100 || maxBatchCount > 10000) {
            return;
        }

        SystemConfigRepository.maxBatchCount = maxBatchCount;
    }

    /**
     * Double-checked locking: the load runs at most once per process, and configLoaded is set even
     * when loading fails, so a failed load is not retried.
     */
    public static void initConfig(Context context) {
        if (!configLoaded) {
            synchronized (SystemConfigRepository.class) {
                if (!configLoaded) {
                    try {
                        String sconfig = ServiceStore.getInstance(context).loadSystemConfig();
                        LogUtil2.info("System config:" + sconfig);

                        if (!TextUtils.isEmpty(sconfig)) {
                            try {
                                JSONObject config = new JSONObject(sconfig);
                                // Passing -1 takes the reload branch of applyConfig, which
                                // restores the offset from "dts" and skips saving.
                                applyConfig(context, config, -1);
                            } catch (Throwable t) {
                                LogUtil2.error(t.getMessage(), t);
                            }
                        }
                    } catch (Throwable t) {
                        LogUtil2.error("sys re init", t);
                        ErrorReporter.getInstance(context).report(t, 1001, "SystemConfigRepository init " + t.toString());
                    }

                    configLoaded = true;
                }
            }
        }
    }

    public static void saveConfig(Context context, JSONObject config, String md5) {
        ServiceStore serviceStore = ServiceStore.getInstance(context);
        serviceStore.saveSystemConfig(config.toString(), md5);
    }

    public static void refreshConfig(Context context, ReportStrategy strategy) {
        if (context == null) {
            return;
        }

        initConfig(context);
    }

    /**
     * The host app's strategy; a config the server sends later replaces it.
     */
    public static void setReportStrategy(Context context, ReportStrategy reportStrategy) {
        // Loading first means a later lazy load of the stored config cannot overwrite the value
        // set here.
        initConfig(context);
        strategy = reportStrategy;
    }

    /**
     * A database operation that takes longer than this is reported as slow.
     */
    public static long getSlowSqlThresholdMillis() {
        return SLOW_SQL_THRESHOLD_MILLIS;
    }

    public static int getEventLimitBytes() {
        return eventLimitBytes;
    }

    public static void setEventLimitBytes(int eventLimitBytes) {
        // Accepts 12288 to 15360 bytes inclusive: 13000 is kept, while 16000 or 0 leaves the
        // previous limit in place (15360 by default).
        if (eventLimitBytes < 12 * 1024 || eventLimitBytes > 15 * 1024) {
            return;
        }

        SystemConfigRepository.eventLimitBytes = eventLimitBytes;
    }
}
