/*
 * Shared helpers for the monitor and reporter classes. They cover stack-to-text conversion, array
 * joining, task scheduling, foreground detection and per-API config checks through ConfigManager.
 * Scheduling and foreground detection prefer hooks registered with PrivacyProtection and fall back
 * to built-in behaviour when none are set.
 */
package com.tencent.qmethod.protection.core;

import android.app.ActivityManager;
import android.text.TextUtils;

import com.tencent.qmethod.protection.api.Config;
import com.tencent.qmethod.protection.api.IAppStateManager;
import com.tencent.qmethod.protection.api.IThreadExecutor;
import com.tencent.qmethod.protection.api.PrivacyProtection;

import java.util.HashMap;
import java.util.List;

public class Utils {
    public static final String TAG = "Utils";

    public static byte[] convertMacStringToHex(String mac) {
        // Null or empty input falls back to the default string, so the result always has six
        // bytes. For example, "AA:BB:CC:DD:EE:FF" loses its colons and the pair "AA" parses to
        // 170, stored as byte -86. Fewer than twelve hex digits makes substring throw, and a
        // non-hex pair makes Integer.valueOf throw NumberFormatException.
        if (TextUtils.isEmpty(mac)) {
            mac = "02:00:00:00:00:00";
        }
        mac = mac.replaceAll(":", "");
        byte[] bytes = new byte[6];
        for (int i = 0; i < 6; i++) {
            int offset = i * 2;
            bytes[i] = Integer.valueOf(mac.substring(offset, offset + 2), 16).byteValue();
        }
        return bytes;
    }

    public static String booleanToString(boolean value) {
        return value ? "1" : "0";
    }

    public static String createStackString(Throwable throwable) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        StringBuilder stringBuilder = new StringBuilder();
        // Frames are appended with no separator between them.
        for (StackTraceElement element : stackTrace) {
            stringBuilder.append(element);
        }
        return stringBuilder.toString();
    }

    public static String createStringFromArray(String[] items) {
        String empty = "";
        // Null or empty arrays give the empty string. Otherwise items are joined with commas, and
        // a null item is appended as "null".
        if (items == null || items.length <= 0) {
            return empty;
        }
        int i = 0;
        StringBuilder stringBuilder = new StringBuilder();
        for (String item : items) {
            if (i > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(item);
            i++;
        }
        return stringBuilder.toString();
    }

    public static void execute(Runnable runnable, long delayMillis) {
        IThreadExecutor threadExecutor = PrivacyProtection.getThreadExecutor();
        // A host executor, when registered, takes both immediate and delayed tasks. Otherwise a
        // delay of zero or less posts at once on the default handler.
        if (threadExecutor != null) {
            threadExecutor.execute(runnable, delayMillis);
        } else if (delayMillis > 0) {
            DefaultThreadHandler.getDefaultThreadHandler().postDelayed(runnable, delayMillis);
        } else {
            DefaultThreadHandler.getDefaultThreadHandler().post(runnable);
        }
    }

    public static HashMap<String, String> getReportParam(boolean isForeground) {
        // The map carries only is_foreground, as "1" or "0", for monitors to attach to reports.
        HashMap<String, String> hashMap = new HashMap(2);
        hashMap.put("is_foreground", booleanToString(isForeground));
        return hashMap;
    }

    public static boolean isAppOnForeground() {
        IAppStateManager appStateManager = PrivacyProtection.getAppStateManager();
        // A registered app-state manager decides alone. The ActivityManager query below runs only
        // without one.
        if (appStateManager != null) {
            return appStateManager.isAppOnForeground();
        }
        ActivityManager activityManager = (ActivityManager) PrivacyProtection.getApplicationContext().getSystemService("activity");
        List<ActivityManager.RunningAppProcessInfo> list = null;
        // Failures of the process query are logged and leave the list null, which is reported as
        // background.
        try {
            list = activityManager.getRunningAppProcesses();
        } catch (Throwable throwable) {
            PLog.e(TAG, "[isAppOnForeground] err: ", throwable);
        }
        boolean foreground = false;
        if (list == null) {
            PLog.e(TAG, "[isAppOnForeground] = false");
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : list) {
            if (isMainProcAndForeground(processInfo)) {
                foreground = true;
                break;
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[isAppOnForeground] = ");
        stringBuilder.append(foreground);
        PLog.e(TAG, stringBuilder.toString());
        return foreground;
    }

    public static boolean isBanAccess(String module, String api) {
        Config config = ConfigManager.getConfig(module, api);
        boolean banned;
        // A missing config means not banned, so foreground calls to unknown APIs go through.
        if (config == null || !config.isBanAccess) {
            banned = false;
        } else {
            banned = true;
        }
        if (banned) {
            PLog.d(TAG, "disable access:" + api);
        }
        return banned;
    }

    public static boolean isEnableBackground(String module, String api) {
        boolean enabled = false;
        Config config = ConfigManager.getConfig(module, api);
        // Background access needs a config that is present and sets neither ban flag, so a missing
        // config blocks background calls.
        if (!(config == null || config.isBanAccess || config.isBanBackgroundAccess)) {
            enabled = true;
        }
        if (enabled) {
            PLog.d(TAG, "background access enabled:" + api);
        }
        return enabled;
    }

    private static boolean isMainProcAndForeground(ActivityManager.RunningAppProcessInfo runningAppProcessInfo) {
        // A process counts when its importance is 100 and its name starts with the package name.
        // Any process whose name begins with that prefix therefore qualifies.
        return runningAppProcessInfo != null && runningAppProcessInfo.importance == 100 && runningAppProcessInfo.processName.startsWith(PrivacyProtection.getPackageName());
    }

    public static void logSystemCall(String tag, String msg) {
        // When call-stack logging is enabled, a fresh Throwable is attached so the log shows where
        // the system call came from.
        if (PrivacyProtection.getLogSystemCallStack()) {
            PLog.i(tag, msg, new Throwable());
        } else {
            PLog.i(tag, msg);
        }
    }

    // Joins at most maxCount stack frames, beginning at startIndex.
    public static String stackToStringByIndex(Throwable throwable, int startIndex, int maxCount) {
        String empty = "";
        // A null throwable yields the empty string. If startIndex is at or past the last frame the
        // loop never runs, and the result is also empty.
        if (throwable == null) {
            return empty;
        }
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        StringBuilder stringBuilder = new StringBuilder();
        int count = 0;
        // For example, with ten frames, startIndex 2 and maxCount 6, frames 2 through 7 are
        // appended and the loop stops once count reaches 6.
        while (startIndex < stackTrace.length) {
            if (count < maxCount) {
                stringBuilder.append(stackTrace[startIndex]);
                startIndex++;
                count++;
            } else { break; }
        }
        return stringBuilder.toString();
    }
}
