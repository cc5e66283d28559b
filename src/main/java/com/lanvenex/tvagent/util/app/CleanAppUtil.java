/*
 * Static helpers that stop another app by package name through ActivityManager, either
 * force-stopping it or killing its background processes; both log and swallow every Throwable, so
 * callers get no sign of failure.
 */
package com.lanvenex.tvagent.util.app;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.tencent.qmethod.pandoraex.monitor.ReflectMonitor;

import java.lang.reflect.Method;

/**
 * 停止app工具
 */

public class CleanAppUtil {
    private static final String TAG = "KillAppUtil";

    /**
     * 停止指定包名的app
     */
    public static void forceStopApp(String pkg) {
        try {
            ActivityManager activityManager = (ActivityManager) AppContext.get().getSystemService(Context.ACTIVITY_SERVICE);
            // forceStopPackage is looked up by name on the runtime class and made accessible, then
            // invoked through ReflectMonitor instead of directly.
            Method method = activityManager.getClass().getDeclaredMethod("forceStopPackage", String.class);
            method.setAccessible(true);
            ReflectMonitor.invoke(method, activityManager, pkg);
        } catch (Throwable t) {
            ALog.e(TAG, t.getMessage());
            t.printStackTrace();
        }
    }

    public static void killBackgroundProcesses(Context context, String pkg) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // A null manager or an empty package name makes this a no-op.
            if (activityManager != null && !TextUtils.isEmpty(pkg)) {
                activityManager.killBackgroundProcesses(pkg);
            }
        } catch (Throwable t) {
            ALog.e(TAG, t.getMessage());
            t.printStackTrace();
        }
    }
}
