/*
 * Static helpers that ask the package manager, activity manager and audio service about this app
 * and others. Answers about this app, such as its target SDK, shared user id, system-app status
 * and task permission, are looked up once and kept in static fields, with -1 or null meaning not
 * yet known. Finding the foreground app tries sources in order: first the activity record kept by
 * BaseActivity, then the running task list when REAL_GET_TASKS is held, then the running process
 * list. Results come back as a two-element array of package and class name, with RUNNING_UNKNOWN
 * filling any unknown slot.
 */
package com.lanvenex.aiagent.base.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.security.SecurityUtils;
import com.lanvenex.aiagent.base.ui.BaseActivity;
import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;

import java.util.List;

public class AppUtils {

    private static final String TAG = "AppUtils";

    private static final boolean DEBUG = DebugConfig.DEBUG;

    /**
     * Placeholder for either slot of the package/class pair when that value cannot be determined.
     */
    public static final String RUNNING_UNKNOWN = "unknown";

    private static String sMySharedUserId;
    /**
     * The int caches use -1 for not yet computed, and 1 or 0 for a stored boolean.
     */
    private static int sMyTargetSdkVersion = -1;
    private static int sHasSystemPermission = -1;
    private static int sAmISystemApp = -1;
    private static int sHasGetTaskPermission  = -1;

    public static String[] getRunningTopActivity(ActivityManager activityManager) {
        return getRunningTopActivity(activityManager, false);
    }

    public static String[] getRunningTopActivity() {
        return getRunningTopActivity((ActivityManager) AppContext.get().getSystemService(Context.ACTIVITY_SERVICE), false);
    }

    public static String getRunningTopPackage() {
        // Passing true skips the running-task lookup for this app's own package, so in the
        // process-list path the class slot stays unknown. Only index 0 is used here.
        String pkg = getRunningTopActivity((ActivityManager) AppContext.get().getSystemService(Context.ACTIVITY_SERVICE), true)[0];
        Log.i(TAG, "getRunningTopPackage: " + pkg);
        return pkg;
    }

    public static boolean isMusicActive() {
        AudioManager audioManager = (AudioManager) AppContext.get().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return false;
        }
        return audioManager.isMusicActive();
    }

    public static String getApplicationName(Context context, PackageInfo info) {
        return String.valueOf(info.applicationInfo.loadLabel(context.getPackageManager()));
    }

    public static String getApplicationMetaData(Context context, String metaName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing metadata bundle throws and yields "", while a bundle without the key
            // returns null.
            return  appInfo.metaData.getString(metaName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Compared with the processState field that is read by reflection below.
     */
    private static final int PROCESS_STATE_TOP = 2;

    private static String[] getRunningTopActivity(ActivityManager activityManager, boolean disableAdaptation) {
        if (activityManager == null) {
            return new String[]{RUNNING_UNKNOWN, RUNNING_UNKNOWN};
        }
        // get running top by local activity lifecycle record，当前进程可精准获取活跃记录
        String[] topActivity = BaseActivity.getRunningTopActivity();
        // A non-null record from BaseActivity wins outright, so the system lists are consulted
        // only when it has none.
        if (topActivity != null) {
            return topActivity;
        }
        // detect running foreground task, it's determined by REAL_GET_TASKS availability
        if (hasGetTaskPermission(AppContext.get())) {
            return getTopActivityFromRunningTask(activityManager);
        } else {
            String[] topData = new String[] {RUNNING_UNKNOWN, RUNNING_UNKNOWN};
            // detect running processes
            List<ActivityManager.RunningAppProcessInfo> lstAppInfo = activityManager.getRunningAppProcesses();
            if (lstAppInfo != null) {
                for (ActivityManager.RunningAppProcessInfo ai : lstAppInfo) {
                    // Keeps only foreground processes whose importanceReasonCode is 0 and whose
                    // processState equals PROCESS_STATE_TOP. The first such process with a
                    // non-empty package list wins: its first package is reported and the class is
                    // left unknown.
                    if (ai.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && ai.importanceReasonCode == 0) {
                        // A null result skips this process.
                        Object processStateObject = ReflectUtils.getDeclaredField(ai, "processState");
                        if (processStateObject != null && ((Integer) processStateObject).intValue() == PROCESS_STATE_TOP) {
                            if (ai.pkgList != null && ai.pkgList.length > 0) {
                                topData[0] = ai.pkgList[0];
                                topData[1] = RUNNING_UNKNOWN;
                                // When the top process is this app, the task list is asked for the
                                // real class name, unless disableAdaptation is set.
                                if (!disableAdaptation && AppContext.get().getPackageName().equals(topData[0])) {
                                    topData = getTopActivityFromRunningTask(activityManager);
                                }
                                return topData;
                            }
                        }
                    }
                }
            }
            if (topData[0] == null) {
                topData[0] = RUNNING_UNKNOWN;
                topData[1] = RUNNING_UNKNOWN;
            }
            return topData;
        }
    }

    private static String[] getTopActivityFromRunningTask(ActivityManager activityManager) {
        String[] topData = new String[] {RUNNING_UNKNOWN, RUNNING_UNKNOWN};
        if (activityManager == null) {
            return topData;
        }
        List<ActivityManager.RunningTaskInfo> taskList = null;
        try {
            // Only the most recent task is requested. Any exception leaves the list null and the
            // result unknown.
            taskList = activityManager.getRunningTasks(1);
        } catch (Exception e) {
            ALog.e(TAG, "getRunningTasks error: " + e);
            e.printStackTrace();
        }
        if (taskList != null && taskList.size() > 0) {
            ActivityManager.RunningTaskInfo runningTaskInfo = taskList.get(0);
            if (runningTaskInfo.topActivity != null) {
                topData[0] = runningTaskInfo.topActivity.getPackageName();
                topData[1] = runningTaskInfo.topActivity.getClassName();
            }
        }
        if (topData[0] == null) {
            topData[0] = RUNNING_UNKNOWN;
            topData[1] = RUNNING_UNKNOWN;
        }
        return topData;
    }

    public static boolean isAppOnTop() {
        // Goes through getRunningTopPackage, so it inherits the same fallback order and returns
        // false when the top package is unknown.
        return AppContext.get().getPackageName().equals(getRunningTopPackage());
    }

    public static boolean isAppOnTop(String pkg) {
        return TextUtils.equals(pkg, getRunningTopPackage());
    }

    /**
     * 获取应用的SharedUserId
     */
    public static String getSharedUserId(Context context) {
        // A null sharedUserId, which means the app declares none, is never cached, so every call
        // repeats the lookup. A missing package caches "".
        if (sMySharedUserId == null) {
            sMySharedUserId = getSharedUserId(context, context.getPackageName());
        }
        return sMySharedUserId;
    }

    /**
     * 获取应用的SharedUserId
     */
    public static String getSharedUserId(Context context, String packageName) {
        PackageInfo packageInfo = getPackageInfo(context, packageName);
        // Returns "" when the package is not found, and null when it has no shared user id.
        return null != packageInfo ? packageInfo.sharedUserId : "";
    }

    /**
     * 获取应用的目标SDK版本
     */
    public static int getTargetSdkVersion(Context context) {
        if (sMyTargetSdkVersion == -1) {
            // A failed lookup returns -1, which leaves the cache unset, so the next call tries
            // again.
            sMyTargetSdkVersion = getTargetSdkVersion(context, context.getPackageName());
        }
        return sMyTargetSdkVersion;
    }

    /**
     * 获取应用的目标SDK版本
     */
    public static int getTargetSdkVersion(Context context, String packageName) {
        PackageInfo packageInfo = getPackageInfo(context, packageName);
        // -1 marks a package that could not be found.
        return null != packageInfo ? packageInfo.applicationInfo.targetSdkVersion : -1;
    }

    /**
     * 获取应用的包信息
     */
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        return getPackageInfo(context, packageName, 0);
    }

    /**
     * 获取应用的包信息
     */
    public static PackageInfo getPackageInfo(Context context, String packageName, int flag) {
        PackageInfo info = null;
        // Timing and error logs are written only when DEBUG is set. Otherwise the start time is 0
        // and is never read.
        long start = DEBUG ? System.nanoTime() : 0;
        try {
            // Only NameNotFoundException is caught, and it gives null. Other exceptions propagate
            // to the caller.
            info = InstalledAppListMonitor.getPackageInfo(context.getPackageManager(), packageName, flag);
        } catch (PackageManager.NameNotFoundException e) {
            if (DEBUG) {
                Log.e(TAG, LogStringUtil.newBuilderWithString("getPackageInfo error:").append(e.getMessage()).append(" flag=").append(flag).toString());
            }
        }
        if (DEBUG) {
            Log.d(TAG, LogStringUtil.newBuilderWithString("getPackageInfo take(ns) ").append(System.nanoTime() - start).append(" flag=").append(flag).toString());
        }
        return info;
    }

    @SuppressLint("PackageManagerGetSignatures")
    public static String getPackageSignature(Context context, String packageName) {
        try {
            PackageInfo packageInfo = InstalledAppListMonitor.getPackageInfo(context.getPackageManager(), packageName, PackageManager.GET_SIGNATURES);
            // Hashes only the first signature. Any failure, including an unknown package or an
            // empty signatures array, returns null.
            return SecurityUtils.getBytesMd5(packageInfo.signatures[0].toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        return getPackageInfo(context, packageName, 0) != null;
    }

    /**
     * 判断包名是否是自己的包
     */
    public static boolean isMyPackage(String packageName) {
        return TextUtils.equals(packageName, AppContext.get().getPackageName());
    }

    /**
     * 判断应用是否支持获取RunningApp信息
     */
    public static boolean isSupportRunningAppGained() {
        // Returns true on API 21 or older, when the release string is exactly 5.1, or when this
        // app is a system app. Example: a user-installed app on API 23 gets false.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && !"5.1".equals(Build.VERSION.RELEASE)
                && !hasSystemPermission(AppContext.get())) {
            if (DEBUG) {
                Log.d(TAG, "is not Support RunningApp gained");
            }
            return false;
        } else {
            if (DEBUG) {
                Log.d(TAG, "support RunningApp gained");
            }
            return true;
        }
    }

    public static boolean hasGetTaskPermission(Context context) {
        if (sHasGetTaskPermission == -1) {
            // Checks the permission by its string name and keeps the answer for the life of the
            // process.
            sHasGetTaskPermission = hasPermission(context, "android.permission.REAL_GET_TASKS")? 1: 0;
        }
        return sHasGetTaskPermission == 1;
    }

    /**
     * 判断应用是否有系统权限
     */
    public static boolean hasSystemPermission(Context context) {
        if (sHasSystemPermission == -1) {
            // Unlike the two-argument overload, this checks only the FLAG_SYSTEM bit and not the
            // shared user id.
            sHasSystemPermission = isSystemApp(context)? 1: 0;
        }
        return sHasSystemPermission == 1;
    }

    /**
     * 判断应用是否有系统权限
     */
    public static boolean hasSystemPermission(Context context, String packageName) {
        // Requires both FLAG_SYSTEM and a shared user id equal to android.uid.system.
        return isSystemApp(context, packageName) && "android.uid.system".equals(getSharedUserId(context, packageName));
    }

    /**
     * 判断是否是系统预装App
     */
    public static boolean isSystemApp(Context context) {
        if (sAmISystemApp == -1) {
            sAmISystemApp = isSystemApp(context, context.getPackageName())? 1: 0;
        }
        return sAmISystemApp == 1;
    }

    /**
     * 判断是否是系统预装App
     */
    public static boolean isSystemApp(Context context, String packageName) {
        boolean isSystemApp = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            // An unknown package is reported as not a system app.
            isSystemApp = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return isSystemApp;
    }

    /**
     * 判断是否有权限
     */
    public static boolean hasPermission(Context context, String permission) {
        // The check always runs against AppContext.get(), so the context argument does not change
        // the result.
        boolean hasPermission = ContextCompat.checkSelfPermission(AppContext.get(), permission) == PackageManager.PERMISSION_GRANTED;
        return hasPermission;
    }

    /**
     * 打开应用
     */
    public static boolean launchAppByPackageName(Context context, String pkg) {
        try {
            // Returns true only when a launch intent exists and startActivity returned without
            // throwing. NEW_TASK lets a non-Activity context start it.
            Intent intent = InstalledAppListMonitor.getLaunchIntentForPackage(context.getPackageManager(), pkg);
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            if (DEBUG) {
                LogStringUtil.logExceptionError(e, LogStringUtil.newBuilderWithString("launchAppByPackageName error:"), TAG);
            }
        }
        return false;
    }

    public static void uninstallAppByPackageName(Context context, String pkg) {
        // Does nothing for a null context or an empty package. Otherwise it opens the system
        // uninstall prompt, and any exception from startActivity reaches the caller.
        if (context != null && !TextUtils.isEmpty(pkg)) {
            Uri packageURI = Uri.fromParts("package", pkg, null);
            Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
            uninstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(uninstallIntent);
        }
    }

    public static String getPackageNameByAppName(String appName) {
        String pkgName = "";
        Intent mainIntent = new Intent("android.intent.action.MAIN", null);
        mainIntent.addCategory("android.intent.category.LAUNCHER");
        PackageManager pckMan =  AppContext.get().getPackageManager();
        // Scans every launcher activity, so a package with several launcher entries is checked
        // once per entry.
        List<ResolveInfo> list = InstalledAppListMonitor.queryIntentActivities(pckMan, mainIntent, 0);
        for (int i = 0; i < list.size(); i++) {
            ResolveInfo info = list.get(i);
            ActivityInfo activityInfo = info.activityInfo;
            pkgName = activityInfo.packageName;
            String appTempName = activityInfo.loadLabel(pckMan).toString();
            ALog.d(TAG, "getPackageNameByAppName packageName="  + pkgName + ", appTempName=" + appTempName);
            // Labels must match exactly, including case. The first match wins, and "" is returned
            // when nothing matches.
            if (TextUtils.equals(appName, appTempName)) {
                return pkgName;
            }
        }
        return "";
    }
}
