/*
 * Keeps process-wide reporting settings in static fields: two upload endpoints, an HTTPS switch,
 * limits for stored events, batch size and send retries, three executors and a debug flag. Setters
 * that check their input log an error and keep the old value when the input is empty, malformed or
 * out of range. App key, install channel, custom user id, version, device model and report
 * strategy are not stored here but passed straight to the repository classes. Getters either read
 * the static fields or ask those classes.
 */
package com.tencent.odk.player;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mid.sdk.core.MidProvider;
import com.tencent.odk.player.client.store.BatchCountManager;
import com.tencent.odk.player.client.util.LogUtil2;
import com.tencent.odk.player.client.repository.DeviceInfo2;
import com.tencent.odk.player.client.repository.SystemConfigRepository;
import com.tencent.odk.player.client.repository.UserRepository;
import com.tencent.odk.player.client.repository.vo.ReportStrategy;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public class StatConfig {
    private static String statReportUrl = "http://mtrace.qq.com/mkvcollect";
    private static String httpsStatReportUrl = "https://mtrace.qq.com/mkvcollect";
    private static boolean httpsEnabled = true;
    /**
     * The only volatile field, so a write from one thread is seen by readers on other threads. The
     * other statics carry no such guarantee.
     */
    private static volatile String bossReportUrl = "https://btrace.qq.com/kvcollect";
    private static boolean debugEnabled = false;
    private static int maxStoreEventCount = 100000;
    private static int maxBatchReportCount = 30;
    private static int maxSendRetryCount = 10;
    private static ExecutorService sendDataThreadPool;
    private static ExecutorService dbOperatorThreadPool;
    private static ScheduledExecutorService checkOperatorExecutor;

    // Joins host and path into a URL, adding "http://" and a separating "/" when missing.
    private static String buildUrl(String host, String path) {
        int dotBuf = 10 + host.length() + path.length();
        StringBuilder sb = new StringBuilder(dotBuf);
        // Any host that already begins with "http", including "https", is kept as it is.
        if (!host.startsWith("http")) {
            sb.append("http://");
        }
        sb.append(host);
        // A slash is added only when neither side has one. A host ending in "/" is joined to the
        // path directly.
        if (!host.endsWith("/")) {
            if (!path.startsWith("/")) {
                sb.append("/");
            }
        }
        sb.append(path);
        return sb.toString();
    }

    public static void setStatReportUrl(String statReportUrl) {
        if (TextUtils.isEmpty(statReportUrl)) {
            LogUtil2.error("statReportUrl cannot be null or empty.");
            return;
        }
        try {
            // The URL object is built only to check the syntax and is then discarded. A
            // MalformedURLException lands in the catch, and the old value stays.
            new URL(statReportUrl);
        } catch (Exception e) {
            LogUtil2.error("setStatReportUrl " + statReportUrl + " " + e.toString());
            return;
        }
        StatConfig.statReportUrl = statReportUrl;
        LogUtil2.debug("setStatReportUrl:" + StatConfig.statReportUrl);
    }

    public static void setStatReportHost(String host) {
        if (TextUtils.isEmpty(host)) {
            LogUtil2.error("setStatReportHost host cannot be null or empty.");
            return;
        }
        // Builds the URL from the host and the fixed path "mkvcollect", then validates it the same
        // way setStatReportUrl does.
        String url = buildUrl(host, "mkvcollect");
        try {
            new URL(url);
            statReportUrl = url;
            LogUtil2.debug("setStatReportHost url:" + statReportUrl + ", host:" + host);
        } catch (MalformedURLException e) {
            LogUtil2.error("setStatReportHost " + host + " " + e.toString());
        }
    }

    public static String getStatReportUrl() {
        // httpsEnabled defaults to true, and no setter changes httpsStatReportUrl. Values set
        // through setStatReportUrl or setStatReportHost are returned only after
        // setEnbleHttps(false).
        if (httpsEnabled) {
            return httpsStatReportUrl;
        }
        return statReportUrl;
    }

    public static void setBossReportUrl(String bossReportUrl) {
        if (TextUtils.isEmpty(bossReportUrl)) {
            LogUtil2.error("setBossReportUrl host cannot be null or empty.");
            return;
        }
        // Only one trailing slash is removed, so "x//" becomes "x/" before validation.
        if (bossReportUrl.endsWith("/")) {
            bossReportUrl = bossReportUrl.substring(0, bossReportUrl.length() - 1);
        }
        try {
            new URL(bossReportUrl);
            StatConfig.bossReportUrl = bossReportUrl;
            LogUtil2.debug("setBossReportHost url:" + StatConfig.bossReportUrl);
        } catch (MalformedURLException e) {
            LogUtil2.error("setBossReportUrl " + bossReportUrl + e);
        }
    }

    public static void setBossReportHost(String host) {
        if (TextUtils.isEmpty(host)) {
            LogUtil2.error("setBossReportUrl host cannot be null or empty.");
            return;
        }
        // Unlike the stat host, the boss endpoint is built with the path "kvcollect", and the
        // result is used for every scheme setting.
        String url = buildUrl(host, "kvcollect");
        try {
            new URL(url);
            bossReportUrl = url;
            LogUtil2.debug("setBossReportUrl url:" + bossReportUrl + ", host:" + host);
        } catch (MalformedURLException e) {
            LogUtil2.error("setBossReportUrl setBossReportHost " + e);
        }
    }

    public static String getBossReportUrl() {
        return bossReportUrl;
    }

    public static void setInstallChannel(String installChannel) {
        // A null or empty channel is ignored without a log entry. A channel over 128 chars is
        // logged and rejected.
        if (!TextUtils.isEmpty(installChannel)) {
            if (installChannel.length() > 128) {
                LogUtil2.error("the length of installChannel can not exceed the range of 128 bytes.");
            } else {
                UserRepository.setInstallChannel(installChannel);
            }
        }
    }

    public static void setEnbleHttps(boolean httpsEnabled) {
        StatConfig.httpsEnabled = httpsEnabled;
    }

    public static boolean enableHttps() {
        return httpsEnabled;
    }

    public static void setMaxStoreEventCount(int count) {
        // Both bounds are inclusive, so 5000 and 100000 are accepted. The default of 100000 is
        // already the upper limit.
        if (count < 5000 || count > 100000) {
            LogUtil2.error("setMaxStoreEventCount can not exceed the range of [5000, 100000].");
            return;
        }
        maxStoreEventCount = count;
    }

    public static int getMaxStoreEventCount() {
        return maxStoreEventCount;
    }

    public static void setMaxBatchReportCount(int count) {
        // Accepts 2 to 100 inclusive. A call with 1 or 101 only logs an error, and the previous
        // count stays.
        if (count < 2 || count > 100) {
            LogUtil2.error("setMaxBatchReportCount can not exceed the range of [2,100].");
            return;
        }
        maxBatchReportCount = count;
    }

    public static int getMaxBatchReportCount() {
        return maxBatchReportCount;
    }

    public static void setMaxSendRetryCount(int maxSendRetryCount) {
        // Accepts 1 to 1000 inclusive. Anything else leaves the default of 10 or the last valid
        // value.
        if (maxSendRetryCount < 1 || maxSendRetryCount > 1000) {
            LogUtil2.error("setMaxSendRetryCount can not exceed the range of [1,1000].");
            return;
        }
        StatConfig.maxSendRetryCount = maxSendRetryCount;
    }

    public static int getMaxSendRetryCount() {
        return maxSendRetryCount;
    }

    public static void setSendDataThreadPool(ExecutorService threadPool) {
        // Stored as given with no null check. The field starts out null, so the getter returns
        // null until a pool is set.
        sendDataThreadPool = threadPool;
    }

    public static ExecutorService getSendDataThreadPool() {
        return sendDataThreadPool;
    }

    public static void setDbOperatorThreadPool(ExecutorService threadPool) {
        dbOperatorThreadPool = threadPool;
    }

    public static ExecutorService getDbOperatorThreadPool() {
        return dbOperatorThreadPool;
    }

    /**
     * Same as the other executor setters: the last call wins, and null is accepted.
     */
    public static void setCheckOperatorExecutor(ScheduledExecutorService checkOperatorExecutor) {
        StatConfig.checkOperatorExecutor = checkOperatorExecutor;
    }

    public static ScheduledExecutorService getCheckOperatorExecutor() {
        return checkOperatorExecutor;
    }

    public static void setAppKey(String appKey) {
        // Empty keys and keys longer than 256 chars are logged and dropped. Any other key goes to
        // UserRepository.
        if (TextUtils.isEmpty(appKey) || appKey.length() > 256) {
            LogUtil2.error("appkey in StatConfig.setAppKey() is null or exceed 256 bytes");
        } else {
            UserRepository.setAppKey(appKey);
        }
    }

    public static String getAppKey(Context context) {
        return UserRepository.getAppKey(context);
    }

    /**
     * The context argument is not used. The id is passed to UserRepository unchecked.
     */
    public static void setCustomUserId(Context context, String customUid) {
        UserRepository.setCustomUid(customUid);
    }

    public static String getCustomUserId(Context context) {
        return UserRepository.getCustomUid(context);
    }

    /**
     * Forwarded unchecked. Unlike setAppKey, null or empty versions are not filtered here.
     */
    public static void setVersion(String version) {
        UserRepository.setAppVersion(version);
    }

    public static String getVersion(Context context) {
        return UserRepository.getAppVersion(context);
    }

    /**
     * Delegates to the MidProvider instance obtained for this context, with no caching in this
     * class.
     */
    public static String getMid(Context context) {
        return MidProvider.getInstance(context).getMid();
    }

    public static void setDeviceModel(String model) {
        DeviceInfo2.setDeviceModel(model);
    }

    public static void setReportStrategy(Context context, int reportStrategy) {
        // Converts the raw int with ReportStrategy.fromValue before storing it through
        // SystemConfigRepository, so the mapping of unknown values is decided there.
        SystemConfigRepository.setReportStrategy(context, ReportStrategy.fromValue(reportStrategy));
    }

    public static ReportStrategy getReportStrategy(Context context) {
        return SystemConfigRepository.getStrategy(context);
    }

    public static void setDebugEnable(boolean enable) {
        // Only stored here. isDebugEnable reads it, and this class does not use it for anything
        // else.
        debugEnabled = enable;
    }

    public static boolean isDebugEnable() {
        return debugEnabled;
    }

    public static void setLogCallback(LogCallback callback) {
        LogUtil2.setLogCallback(callback);
    }

    public static void setMtaReportUrl(String url) {
        // Passed to BatchCountManager without the emptiness or URL checks used by the other
        // endpoint setters here.
        BatchCountManager.setReportUrl(url);
    }

    public static void setMtaReportHost(String host) {
        BatchCountManager.setReportHost(host);
    }
}
