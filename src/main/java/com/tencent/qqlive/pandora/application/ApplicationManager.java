/*
 * Lazily caches, in static fields, the installed-application, installed-package and
 * activity-resolution lists fetched through InstalledAppListMonitor from the context's
 * PackageManager. Each public getter fetches only while its field is still null; once a fetch
 * succeeds, later calls get that same list whatever flags or intent they pass. A failed fetch
 * leaves the field null, so the next call tries again. Callers get a new empty ArrayList whenever
 * nothing is cached or the cached list is empty.
 */
package com.tencent.qqlive.pandora.application;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;

import java.util.ArrayList;
import java.util.List;

public class ApplicationManager {
    /**
     * 缓存
     */
    private static List<ApplicationInfo> applicationInfoList;
    private static List<PackageInfo> packageInfoList;
    private static List<ResolveInfo>resolveInfoList;

    public static List<ApplicationInfo> getApplicationInfoList(Context context, int flags) {
        // An empty result still counts as cached because the field is non-null, so it is not
        // fetched again; only a failed fetch is retried.
        if (null == applicationInfoList) {
            updateApplicationInfoList(context, flags);
        }

        if (null != applicationInfoList && !applicationInfoList.isEmpty()) {
            return applicationInfoList;
        }

        return new ArrayList<>();
    }

    public static List<PackageInfo> getPackageInfoList(Context context, int flags) {
        if (null == packageInfoList) {
            updatePackageInfoList(context, flags);
        }

        if (null != packageInfoList && !packageInfoList.isEmpty()) {
            return packageInfoList;
        }

        return new ArrayList<>();
    }

    /**
     * The intent matters only on the first successful fetch, so a later call with a different
     * intent still returns the activities resolved for the first one.
     */
    public static List<ResolveInfo> getResolveInfoList(Context context, Intent intent, int flags) {
        if (null == resolveInfoList) {
            updateResolveInfoList(context, intent, flags);
        }

        if (null != resolveInfoList && !resolveInfoList.isEmpty()) {
            return resolveInfoList;
        }

        return new ArrayList<>();
    }

    private static List<ApplicationInfo> updateApplicationInfoList(Context context, int flags) {
        // Catching Throwable means any failure in the monitor or PackageManager is only printed,
        // leaving the field at its previous value.
        try {
            applicationInfoList = InstalledAppListMonitor.getInstalledApplications(context.getPackageManager(), flags);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return applicationInfoList;
    }

    private static List<PackageInfo> updatePackageInfoList(Context context, int flags) {
        try {
            packageInfoList = InstalledAppListMonitor.getInstalledPackages(context.getPackageManager(), flags);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return packageInfoList;
    }

    private static List<ResolveInfo> updateResolveInfoList(Context context, Intent intent, int flags) {
        try {
            resolveInfoList = InstalledAppListMonitor.queryIntentActivities(context.getPackageManager(), intent, flags);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return resolveInfoList;
    }
}
