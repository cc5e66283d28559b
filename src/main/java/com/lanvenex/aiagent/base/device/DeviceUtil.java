/*
 * Reads device facts (Android ID, CPU core count, total memory, low-memory state) and keeps each
 * one in a static field so later calls skip the lookup. The Android ID passes through three
 * layers: the static field, the value persisted in DeviceInfoCache, and finally a system settings
 * query whose result is written back to the cache. Core count and total memory are cached only
 * once a positive value is found, so a failed read is tried again on the next call.
 */
package com.lanvenex.aiagent.base.device;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Pattern;

public class DeviceUtil {

    private static final String TAG = "DeviceUtil";
    // CPU个数
    private static int sCpuNum;
    /*** 以KB为单位 */
    private static long sTotalMemory;
    private static String sAndroidId = "";
    private static ActivityManager sActivityManager;

    /**
     * 取得AndroidId
     */
    public static String getAndroidID(Context context) {
        if (TextUtils.isEmpty(sAndroidId)) {
            sAndroidId = DeviceInfoCache.getAndroidId(context);
        }
        if (!TextUtils.isEmpty(sAndroidId)) {
            return sAndroidId;
        }
        try {
            // Whatever the query returns, even an empty string, is stored and returned; an empty
            // value is never served from either cache, so the query runs again on the next call.
            sAndroidId = DeviceInfoMonitor.getStringSystem(context.getContentResolver(), "android_id");
            DeviceInfoCache.setAndroidId(context, sAndroidId);
            return sAndroidId;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * 获取CPU个数
     */
    public static int getCPUCoreNumber() {
        if (sCpuNum > 0) {
            return sCpuNum;
        } else {
            try {
                // Get directory containing CPU info
                File dir = new File("/sys/devices/system/cpu/");
                // Filter to only list the devices we care about
                File[] files = dir.listFiles(new CpuFilter());
                if (files != null) {
                    ALog.d(TAG, "CPU Count: " + files.length);
                    sCpuNum = files.length;
                }
            } catch (Exception e) {
                // Print exception
                ALog.e(TAG, "CPU Count: Failed. " + e.toString());
            }
            return sCpuNum;
        }
    }

    /**
     * Get total memory. The unit is KB
     */
    public static long getTotalMemory() {
        if (sTotalMemory > 0) {
            return sTotalMemory;
        }
        FileReader reader = null;
        BufferedReader br = null;
        try {
            reader = new FileReader("/proc/meminfo");
            br = new BufferedReader(reader, 8192);
            // Only the first line is read; on Linux it is the MemTotal line, e.g. "MemTotal:
            // 2048000 kB", which splits on whitespace into the label, 2048000 and kB, so index 1
            // holds the total in KB.
            String memoryLine = br.readLine();
            if (!TextUtils.isEmpty(memoryLine)) {
                String[] subMemory = memoryLine.split("\\s+");
                if (subMemory.length >= 2 && !TextUtils.isEmpty(subMemory[1])) {
                    // A non-numeric field throws here; the catch logs it, and the ActivityManager
                    // fallback below then runs.
                    sTotalMemory = Long.valueOf(subMemory[1]);
                }
            }
        } catch (Exception e) {
            ALog.e(TAG, "getTotalMemory Exception: " + e.toString());
        } finally {
            try {
                if (null != reader) {
                    reader.close();
                }
                if (null != br) {
                    br.close();
                }
            } catch (IOException e) {
                ALog.e(TAG, "getTotalMemory close IOException: " + e.toString());
            }
        }

        // Fallback for when the file read fails or yields 0: 2,147,483,648 bytes of totalMem
        // become 2,097,152 KB; with no context or no service the method returns 0.
        if (sTotalMemory <= 0) {
            Context context = AppContext.get();
            if (context != null) {
                ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
                if (am != null) {
                    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                    am.getMemoryInfo(mi);
                    // totalMem is in bytes, convert to KB
                    sTotalMemory = mi.totalMem / 1024;
                }
            }
        }

        return sTotalMemory;
    }

    /**
     * 是否处于低内存状态.
     */
    public static boolean isLowMemory(Context context) {
        if (context == null) {
            return false;
        }
        ALog.i(TAG, "isLowMemory start");
        // The ActivityManager obtained from the first non-null context is kept and reused on every
        // later call.
        if (sActivityManager == null) {
            sActivityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        }
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        sActivityManager.getMemoryInfo(mi);
        ALog.i(TAG, "isLowMemory end, isLowMemory: " + mi.lowMemory);
        // lowMemory is the system's own flag for whether it considers itself low on memory.
        return mi.lowMemory;
    }

    /**
     * CPU信息过滤器
     */
    static class CpuFilter implements FileFilter {
        /**
         * Pattern.matches must match the whole name, so only cpu0 to cpu9 pass, while names such
         * as cpu10 or cpufreq are rejected.
         */
        @Override
        public boolean accept(File pathname) {
            // Check if filename is "cpu", followed by a single digit number
            if (Pattern.matches("cpu[0-9]", pathname.getName())) {
                return true;
            }
            return false;
        }

    }

}
