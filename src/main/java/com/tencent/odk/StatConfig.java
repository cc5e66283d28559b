/*
 * Process-wide static settings read by StatService: report URLs, identity strings attached to each
 * event, queue limit, attempt count, report strategy and HTTPS hooks. Every field is volatile and
 * every setter replaces the value outright, so a change applies to the next event or flush without
 * locking. String setters turn null into "", and the count and strategy setters ignore
 * non-positive or null input, so getters never return null strings or zero limits. Host setters
 * build their URL at call time, so setEnableHttps must come before them to affect the scheme.
 */
package com.tencent.odk;

import android.content.Context;
import android.text.TextUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * The settings of the stats client: where events go, who and what sends them, and how many are
 * kept and retried.
 */
public class StatConfig {
    /**
     * Empty until setStatReportHost is given a host; StatService.flush sends nothing while it
     * stays empty.
     */
    private static volatile String statReportUrl = "";
    private static volatile String bossReportUrl = "";
    private static volatile String appKey = "";
    private static volatile String installChannel = "";
    private static volatile String customUserId = "";
    private static volatile String androidId = "";
    private static volatile String buildModel = "";
    /**
     * When set, every tracked event is also written to the debug log.
     */
    private static volatile boolean debugEnable;
    private static volatile boolean enableConcurrentProcess;
    private static volatile boolean enableHttps;
    /**
     * Queue cap; when it is reached, the oldest event is dropped to admit a new one.
     */
    private static volatile int maxStoreEventCount = 1024;
    /**
     * Counts send attempts per batch, the first included: 3 means at most three POSTs.
     */
    private static volatile int maxSendRetryCount = 3;
    /**
     * Any strategy other than INSTANT sends only once 30 events are queued.
     */
    private static volatile OdkStatReportStrategy reportStrategy = OdkStatReportStrategy.APP_LAUNCH;
    /**
     * Null keeps the connection's default; applied only to HTTPS connections, as is the hostname
     * verifier below.
     */
    private static volatile SSLSocketFactory sslSocketFactory;
    private static volatile HostnameVerifier hostnameVerifier;

    /**
     * Returns "" for a null or empty host, which leaves reporting off.
     */
    private static String buildUrl(String host, String path) {
        if (TextUtils.isEmpty(host)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (!host.startsWith("http")) {
            sb.append(enableHttps ? "https://" : "http://");
        }
        sb.append(host);
        // A slash is added only when missing, so "host/" and "host" give the same URL.
        if (!host.endsWith("/")) {
            sb.append('/');
        }
        return sb.append(path).toString();
    }

    public static void setStatReportHost(String host) {
        // A null or empty host clears the URL and with it all sending.
        statReportUrl = buildUrl(host, "mkvcollect");
    }

    public static void setBossReportHost(String host) {
        bossReportUrl = buildUrl(host, "kvcollect");
    }

    static String getStatReportUrl() {
        return statReportUrl;
    }

    static String getBossReportUrl() {
        return bossReportUrl;
    }

    public static void setAppKey(String key) {
        appKey = key == null ? "" : key;
    }

    static String getAppKey() {
        return appKey;
    }

    public static void setInstallChannel(String channel) {
        installChannel = channel == null ? "" : channel;
    }

    static String getInstallChannel() {
        return installChannel;
    }

    public static void setCustomUserId(Context context, String userId) {
        customUserId = userId == null ? "" : userId;
    }

    static String getCustomUserId() {
        return customUserId;
    }

    public static void setAndroidID(String id) {
        androidId = id == null ? "" : id;
    }

    static String getAndroidId() {
        return androidId;
    }

    public static void setBuildModel(String model) {
        buildModel = model == null ? "" : model;
    }

    static String getBuildModel() {
        return buildModel;
    }

    public static void setDebugEnable(boolean enable) {
        debugEnable = enable;
    }

    static boolean isDebugEnable() {
        return debugEnable;
    }

    /**
     * Uncaught exceptions are reported as events before the app's own handler runs.
     */
    public static void setAutoExceptionCaught(boolean enable) {
        // Only true has an effect: false leaves an installed handler in place, and repeated true
        // calls install it once.
        if (enable) {
            StatService.catchUncaughtExceptions();
        }
    }

    public static void setEnableConcurrentProcess(boolean enable) {
        enableConcurrentProcess = enable;
    }

    public static void setMaxStoreEventCount(int count) {
        // Zero or negative values are ignored and the previous cap stays.
        if (count > 0) {
            maxStoreEventCount = count;
        }
    }

    static int getMaxStoreEventCount() {
        return maxStoreEventCount;
    }

    public static void setMaxSendRetryCount(int count) {
        // Non-positive values are ignored; with zero the flush loop would make no attempt at all.
        if (count > 0) {
            maxSendRetryCount = count;
        }
    }

    static int getMaxSendRetryCount() {
        return maxSendRetryCount;
    }

    public static void setReportStrategy(Context context, OdkStatReportStrategy strategy) {
        // Null keeps the current strategy.
        if (strategy != null) {
            reportStrategy = strategy;
        }
    }

    static OdkStatReportStrategy getReportStrategy() {
        return reportStrategy;
    }

    public static void setEnableHttps(boolean enable) {
        // Affects only URLs built afterwards; existing report URLs keep their scheme.
        enableHttps = enable;
    }

    public static void setSSLSocketFactory(SSLSocketFactory factory) {
        // Null clears a factory set before, and connections fall back to the platform default.
        sslSocketFactory = factory;
    }

    static SSLSocketFactory getSSLSocketFactory() {
        return sslSocketFactory;
    }

    public static void setHostnameVerifier(HostnameVerifier verifier) {
        hostnameVerifier = verifier;
    }

    static HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }
}
