/*
 * Works out which of the app's processes the code is running in by matching process names against
 * the package name. Secondary processes are named package:suffix, and the name "main" stands for
 * the bare package name. getCurrentProcessName resolves the current name from the running-process
 * list and caches it in a static field that every isCurrent check reads. When the name cannot be
 * resolved or does not start with the package name, isCurrentMyProcess answers true for any
 * suffix.
 */
package com.lanvenex.aiagent.base.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProcessUtils {
    public static final String MY_MAIN = "main";
    /**
     * Cached current process name; it stays null until a matching pid is found, so the lookup
     * repeats on each call until then.
     */
    private static String PROCESS_NAME;

    /**
     * Maps each running process whose name starts with the package name to its pid, for example
     * com.app and com.app:push.
     */
    public static Map<String, Integer> getAllMyPids(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();

        Map<String, Integer> allPids = new HashMap<>();

        if (runningAppProcesses != null) {
            String name = context.getPackageName();
            for (RunningAppProcessInfo process : runningAppProcesses) {
                if (process.processName.startsWith(name)) {
                    allPids.put(process.processName, process.pid);
                }
            }
        }
        return allPids;
    }

    public static String getCurrentProcessName(Context context) {
        if (TextUtils.isEmpty(PROCESS_NAME)) {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<RunningAppProcessInfo> runningAppProcesses = mActivityManager
                    .getRunningAppProcesses();
            if (runningAppProcesses != null) {
                for (RunningAppProcessInfo appProcess : runningAppProcesses) {
                    if (appProcess.pid == pid) {
                        PROCESS_NAME = appProcess.processName;
                        break;
                    }
                }
            }
        }
        return PROCESS_NAME;
    }

    public static String getCurrentProcessNameSuffix(Context context) {
        String current = getCurrentProcessName(context);
        if (!TextUtils.isEmpty(current) && current.startsWith(context.getPackageName() + ":")) {
            // For com.app:push this returns push; the main process and an unresolved name give an
            // empty string.
            return current.substring((context.getPackageName() + ":").length());
        }
        return "";
    }

    /**
     * True if the current process matches any listed suffix, with "main" matching the bare package
     * name; an empty cases list gives false.
     */
    public static boolean isCurrentInMyProcesses(Context context, String... cases) {
        for (String some : cases) {
            if (MY_MAIN.equals(some) && isCurrentMyMainProcess(context)) {
                return true;
            }
            if (isCurrentMyOtherProcess(context, some)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isCurrentMyBusinessProcess(Context context, String sub) {
        if (!TextUtils.isEmpty(sub)) {
            return isCurrentMyProcess(context, sub);
        }
        // An empty suffix means the main process.
        return isCurrentMyMainProcess(context);
    }

    public static boolean isCurrentMyMainProcess(Context context) {
        return isCurrentMyProcess(context, MY_MAIN);
    }

    public static boolean isCurrentMyOtherProcess(Context context, String sub) {
        return !TextUtils.isEmpty(sub) && isCurrentMyProcess(context, sub);
    }

    public static boolean isCurrentMyProcess(Context context, String sub) {
        String current = getCurrentProcessName(context);
        String packageName = context.getPackageName();
        if (TextUtils.isEmpty(current) || !current.startsWith(packageName)) {
            return true;
        }
        if (MY_MAIN.equals(sub)) {
            return packageName.equals(current);
        }
        return (packageName + ":" + sub).equals(current);
    }

    public static boolean isProcessRunning(Context context, String processName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            List<RunningAppProcessInfo> running = manager.getRunningAppProcesses();
            // Matches the full process name exactly, unlike the prefix checks above.
            for (RunningAppProcessInfo info : running) {
                if (info.processName.equals(processName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
