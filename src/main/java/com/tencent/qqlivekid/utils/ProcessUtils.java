/*
 * Finds the current process name in three ways and classifies the process. The Context overload
 * scans running processes for its own pid and caches the result; the no-argument overload reads
 * /proc/<pid>/cmdline and falls back to an uncached scan when the result is empty or does not
 * start with the package name. isPlayerProcess and isCacheProcess test the name from
 * QQLiveKidApplication for substrings, and the main-process flag is just what setMainProcess
 * stored.
 */
package com.tencent.qqlivekid.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlivekid.base.QQLiveKidApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;

public class ProcessUtils {

    /**
     * Cached only by getProcessName(Context); it stays null when no entry matches, so the next
     * call scans again.
     */
    private static String sProcessName;
    private static boolean sIsMainProcess = false;

    public static String getProcessName(Context context) {
        // A cache hit skips the running-process query.
        if (!TextUtils.isEmpty(sProcessName)) {
            return sProcessName;
        }
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps =
                am.getRunningAppProcesses();

        if (runningApps != null) {
            for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
                if (procInfo.pid == pid) {
                    sProcessName = procInfo.processName;
                    break;
                }
            }
        }
        return sProcessName;
    }

    /**
     * Uncached; returns an empty string rather than null when the pid is not listed.
     */
    private static String getProcessNameByService() {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) QQLiveKidApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps =
                am.getRunningAppProcesses();

        if (runningApps != null) {
            for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
                if (procInfo.pid == pid) {
                    return procInfo.processName;
                }
            }
        }
        return "";
    }

    public static String getProcessName() {
        String processName = "";
        BufferedReader cmdlineReader = null;
        FileReader fileInputStream = null;
        try {
            // cmdline holds NUL-separated arguments; trim strips the NUL padding because it
            // removes every character at or below a space.
            File cmdlineFile = new File("/proc/" + android.os.Process.myPid()
                    + "/" + "cmdline");
            fileInputStream = new FileReader(cmdlineFile);
            cmdlineReader = new BufferedReader(fileInputStream);
            String firstLine = cmdlineReader.readLine();
            if (!TextUtils.isEmpty(firstLine)) {
                processName = firstLine.trim();
            }
        } catch (Throwable thr) {
            thr.printStackTrace();
        } finally {
            if (cmdlineReader != null) {
                try {
                    cmdlineReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The name must start with the package name, so "<package>:player" passes and an empty
        // name fails.
        if (!isValidProcessName(processName)) {
            return getProcessNameByService();
        }
        return processName;
    }

    private static boolean isValidProcessName(String processName) {
        if (TextUtils.isEmpty(processName) || !processName.startsWith(QQLiveKidApplication.getAppContext().getPackageName())) {
            return false;
        }
        return true;
    }

    public static boolean isPlayerProcess() {
        String processName = QQLiveKidApplication.getProcessName();
        // A plain substring test: any name containing "player" anywhere counts.
        if (processName != null && processName.contains("player")) {
            return true;
        }
        return false;
    }

    public static boolean isCacheProcess() {
        String processName = QQLiveKidApplication.getProcessName();
        if (processName != null && processName.contains("cache")) {
            return true;
        }
        return false;
    }

    public static boolean isMainProcess() {
        return sIsMainProcess;
    }

    public static void setMainProcess(boolean isMainProcess) {
        ProcessUtils.sIsMainProcess = isMainProcess;
    }
}
