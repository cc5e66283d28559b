/*
 * Routes calls that enumerate installed packages, installed applications and activities matching
 * an intent through ApiCallEngine under the "appinfo" module, each with its own key and an empty
 * ArrayList as fallback. Looking up one package's info or launch intent calls the PackageManager
 * directly, so those results and exceptions reach the caller unchanged.
 */
package com.tencent.qmethod.pandoraex.monitor;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.tencent.qmethod.pandoraex.core.ApiCallEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of installed apps, read under the rules of the "appinfo" module. Looking up one named
 * package is not monitored.
 */
public class InstalledAppListMonitor {
    private static final String MODULE = "appinfo";

    public static PackageInfo getPackageInfo(PackageManager manager, String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return manager.getPackageInfo(packageName, flags);
    }

    public static Intent getLaunchIntentForPackage(PackageManager manager, String packageName) {
        return manager.getLaunchIntentForPackage(packageName);
    }

    public static List<PackageInfo> getInstalledPackages(PackageManager manager, int flags) {
        // A new ArrayList is built on each call, so callers never share one default list instance;
        // the same holds for the two methods below.
        return ApiCallEngine.callSystemApi(MODULE, "PM#G_IN_PKGS", new ArrayList<>(),
                () -> manager.getInstalledPackages(flags), ApiCallEngine.VALUE_STRATEGIES);
    }

    public static List<ApplicationInfo> getInstalledApplications(PackageManager manager, int flags) {
        return ApiCallEngine.callSystemApi(MODULE, "PM#G_IN_APPS", new ArrayList<>(),
                () -> manager.getInstalledApplications(flags), ApiCallEngine.VALUE_STRATEGIES);
    }

    public static List<ResolveInfo> queryIntentActivities(PackageManager manager, Intent intent, int flags) {
        return ApiCallEngine.callSystemApi(MODULE, "PM#QUERY_INT_ACT", new ArrayList<>(),
                () -> manager.queryIntentActivities(intent, flags), ApiCallEngine.VALUE_STRATEGIES);
    }
}
