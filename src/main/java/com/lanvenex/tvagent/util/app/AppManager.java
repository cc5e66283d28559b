/*
 * Keeps a process-wide cache of package info, keyed by package name, built from PackageManager on
 * demand and kept current by package broadcasts. Single lookups fill the map lazily, while the
 * list getters first run a one-time full scan. Packages found missing are cached as a shared
 * sentinel, so repeat lookups skip PackageManager. Caller-supplied fake entries wait in a second
 * map until the full scan merges them over real ones; after the scan they go straight into the
 * main map. PackageStateReceiver drives addPackage, replacePackage and removePackage, and
 * registered listeners hear of installs and replacements through notifyPackageChanged.
 */
package com.lanvenex.tvagent.util.app;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.AppUtils;
import com.lanvenex.aiagent.base.utils.Caller;
import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppManager {
    private static final String TAG = "AppManager";
    /**
     * Published with double-checked locking in getInstance; volatile makes the fully built
     * instance visible to threads that skip the lock.
     */
    private static volatile AppManager sInstance;
    private Context mContext;
    private final List<IPackageListener> mPackageListeners = new LinkedList<>();
    /**
     * Set true only at the end of a scan that got the package list, so if that call throws, the
     * next list getter scans again. It also switches getInstalledAppInfo from checking the fake
     * map first to using the main map alone.
     */
    private boolean hasAllInstalledAppInfos = false;
    private volatile Map<String, AppInfo> mAppInfoPools;//所有的应用列表，包含未安装的APP
    private Map<String, AppInfo> mFakeInfoPools;//只包含虚拟应用
    /**
     * Sentinel for packages known not to be installed, matched by identity; getInstalledAppInfo
     * turns it into null and both list getters skip it, so it never reaches their callers.
     */
    private static final AppInfo UNINSTALL_APP = new AppInfo();
    /**
     * Only isPackageInstalled consults this list; getInstalledAppInfo, isPackageFake and the list
     * getters still report listed packages.
     */
    private List<String> mBlackAppList = new ArrayList<>();

    private AppManager(Context context) {
        mContext = context;
        mAppInfoPools = new ConcurrentHashMap<>();
        mFakeInfoPools = new ConcurrentHashMap<>();
        // Registered once here, so the package receiver lives as long as this singleton.
        registerPackageReceiver();
    }

    public static AppManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AppManager.class) {
                if (sInstance == null) {
                    // Storing the application context keeps the singleton from holding on to a
                    // short-lived caller such as an activity.
                    sInstance = new AppManager(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    private void initAllInstalledAppInfos() {
        if (hasAllInstalledAppInfos) {
            return;
        }
        ALog.i(TAG, "initAllInstalledAppInfos" + " start");
        long btime = System.currentTimeMillis();
        List<PackageInfo> packages = null;
        try {
            PackageManager manager = mContext.getPackageManager();
            packages = InstalledAppListMonitor.getInstalledPackages(manager, 0);
        } catch (Exception e) {
            // The map keeps only what earlier lazy lookups put in it, and the flag stays false so
            // a later call retries.
            return;
        }

        for (PackageInfo packageInfo : packages) {
            AppInfo appInfo = parsePackageInfo(packageInfo);
            // Overwrites any earlier entry, including the uninstalled sentinel for a package that
            // has since appeared.
            mAppInfoPools.put(appInfo.packageName, appInfo);
            LogStringUtil.logAppendedInfo(new StringBuilder().append("add installed app: "), appInfo.packageName, TAG);
        }
        // Merged after the real packages so that a fake with the same name as an installed app
        // wins.
        mAppInfoPools.putAll(mFakeInfoPools);
        long usedTime = System.currentTimeMillis() - btime;
        ALog.i(TAG, "initAllInstalledAppInfos" + " done, take millis: " + usedTime);
        hasAllInstalledAppInfos = true;
    }

    public void clearBlackListFlag() {
        mBlackAppList.clear();
    }

    public void addBlackListPackage(String packageName) {
        ALog.i(TAG, "addBlackListPackage : " + packageName);
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        mBlackAppList.add(packageName);
    }

    public boolean isPackageFake(String packageName) {
        AppInfo appInfo = getInstalledAppInfo(packageName);
        if (appInfo != null) {
            ALog.i(TAG, LogStringUtil.newBuilderWithString("isPackageFake : ").append(appInfo.isFake).toString());
        } else {
            ALog.i(TAG, "isPackageFake packageName is null ");
        }
        // False for unknown or uninstalled packages as well as for real ones.
        return appInfo != null && appInfo.isFake;
    }

    public boolean isPackageInstalled(String packageName) {
        AppInfo appInfo = getInstalledAppInfo(packageName);
        // Example: an installed package passed to addBlackListPackage still has non-null info but
        // yields false here.
        return appInfo != null && !mBlackAppList.contains(appInfo.packageName);
    }

    public boolean isAllLauncherAppInfosReady() {
        return isAllInstalledAppInfosReady();
    }

    public boolean isAllInstalledAppInfosReady() {
        return hasAllInstalledAppInfos;
    }

    public List<AppInfo> getAllLauncherAppInfos() {
        long btime = System.currentTimeMillis();
        // Runs the full scan on first use; the result is a fresh list, so callers may change it
        // without touching the cache.
        initAllInstalledAppInfos();
        List<AppInfo> appInfos = new ArrayList<>();
        for (AppInfo appInfo : mAppInfoPools.values()) {
            // Fake entries count only when whoever built them set hasLauncher.
            if (appInfo != null && appInfo != UNINSTALL_APP && appInfo.hasLauncher) {
                appInfos.add(appInfo);
            }
        }
        long usedTime = System.currentTimeMillis() - btime;
        ALog.i(TAG, LogStringUtil.newBuilderWithString("getAllLauncherAppInfos done, take millis: ").append(usedTime).toString());
        return appInfos;
    }

    public List<AppInfo> getAllInstalledAppInfos() {
        long btime = System.currentTimeMillis();
        initAllInstalledAppInfos();
        List<AppInfo> appInfos = new ArrayList<>();
        for (AppInfo appInfo : mAppInfoPools.values()) {
            if (appInfo != null && appInfo != UNINSTALL_APP) {
                appInfos.add(appInfo);
            }
        }
        long usedTime = System.currentTimeMillis() - btime;
        ALog.i(TAG, LogStringUtil.newBuilderWithString("getAllLauncherAppInfos done, take millis: ").append(usedTime).toString());
        return appInfos;
    }

    public AppInfo getInstalledAppInfo(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        // Before the full scan, fakes live only in mFakeInfoPools, so they are checked first to
        // shadow a real package of the same name; after it they are already merged into the main
        // map.
        AppInfo appInfo = hasAllInstalledAppInfos ? null : mFakeInfoPools.get(packageName);
        if (appInfo == null) {
            appInfo = mAppInfoPools.get(packageName);
        }
        // Cache miss: one PackageManager query whose outcome is cached either way, so a second
        // call for a missing package returns null without querying again until a broadcast changes
        // its entry.
        if (appInfo == null) {
            PackageInfo packageInfo = AppUtils.getPackageInfo(mContext, packageName);
            if (packageInfo == null) {
                mAppInfoPools.put(packageName, UNINSTALL_APP);
                ALog.i(TAG, "add uninstalled app: " + packageName);
            } else {
                appInfo = parsePackageInfo(packageInfo);
                mAppInfoPools.put(packageName, appInfo);
                ALog.i(TAG, "add installed app: " + packageName);
            }
        } else if (appInfo == UNINSTALL_APP) {
            appInfo = null;
        }
        ALog.i(TAG, "getInstalledAppInfo packageName" + packageName + " appInfo=" + appInfo);
        return appInfo;
    }

    /**
     * 用做新增（安装）和替换应用
     */
    void addPackage(String packageName) {
        LogStringUtil.logInfoConcat("addPackage: ", packageName, TAG);
        // Any existing entry, even the sentinel, means an earlier lookup saw this package, so the
        // work goes to replacePackage, which hands back only when there is no entry. Example:
        // looking up x while it is absent caches the sentinel; its install broadcast then runs
        // addPackage, then replacePackage, which reads the new PackageInfo and notifies listeners.
        AppInfo appInfo = mAppInfoPools.get(packageName);
        if (appInfo != null) {
            ALog.i(TAG, "but has been installed");
            replacePackage(packageName);
            return;
        }

        PackageInfo packageInfo = AppUtils.getPackageInfo(mContext, packageName);
        if (packageInfo != null) {
            //packageInfo不为null，说明已经安装成功
            appInfo = parsePackageInfo(packageInfo);
            mAppInfoPools.put(packageName, appInfo);
            // Here listeners are told after the map is updated, and a failed read in the other
            // branch caches the sentinel without notifying.
            notifyPackageChanged(packageName);
            ALog.i(TAG, "add as installed app");
        } else {
            //packageInfo为null，说明安装未成功
            mAppInfoPools.put(packageName, UNINSTALL_APP);
            ALog.i(TAG, "add as uninstalled app");
        }
    }

    void removePackage(String packageName) {
        LogStringUtil.logInfoConcat("removePackage: ", packageName, TAG);
        AppInfo appInfo = mAppInfoPools.get(packageName);
        // Packages never looked up stay absent rather than becoming sentinels, so a later lookup
        // asks PackageManager afresh; listeners are not told of removals.
        if (appInfo != null) {
            mAppInfoPools.put(packageName, UNINSTALL_APP);
            ALog.i(TAG, "remove from list");
        }
    }

    void replacePackage(String packageName) {
        LogStringUtil.logInfoConcat("replacePackage: ", packageName, TAG);
        AppInfo appInfo = mAppInfoPools.get(packageName);
        if (appInfo == null) {
            ALog.i(TAG, "but is not installed");
            addPackage(packageName);
            return;
        }

        PackageInfo packageInfo = AppUtils.getPackageInfo(mContext, packageName);
        // Listeners are notified before the map holds the new info, whether or not the re-read
        // found the package.
        notifyPackageChanged(packageName);
        if (packageInfo != null) {
            //packageInfo不为null，说明已经安装成功
            appInfo = parsePackageInfo(packageInfo);
            mAppInfoPools.put(packageName, appInfo);
            ALog.i(TAG, "replace as installed app");
        } else {
            //packageInfo为null，说明安装未成功
            mAppInfoPools.put(packageName, UNINSTALL_APP);
            ALog.i(TAG, "replace as uninstalled app");
        }
    }

    public void addFakePackage(AppInfo appInfo) {
        if (appInfo == null) {
            return;
        }
        LogStringUtil.logAppendedInfo(LogStringUtil.newBuilderWithString("addFakePackage: "), appInfo.packageName, TAG);
        // After the scan the fake goes straight into the main map, replacing any real entry;
        // before it, the fake waits in mFakeInfoPools until initAllInstalledAppInfos merges it.
        if (hasAllInstalledAppInfos) {
            //已经有了原始的应用列表
            AppInfo originAppInfo = mAppInfoPools.get(appInfo.packageName);
            if (originAppInfo != null) {
                //应用已经在信息列表中，则直接替换之前的应用信息
                ALog.i(TAG, "but has been installed");
                mAppInfoPools.remove(appInfo.packageName);
            }
            mAppInfoPools.put(appInfo.packageName, appInfo);
            ALog.i(TAG, "add fake app");
        } else {
            //未初始化原始的应用列表
            ALog.i(TAG, "hasAllInstalledAppInfos is false");
            mFakeInfoPools.put(appInfo.packageName, appInfo);
        }
    }

    /**
     * 清除虚拟应用
     */
    public void clearFakeApp() {
        mFakeInfoPools.clear();
        // A new map is filled and swapped in with one volatile write, so concurrent readers see
        // either the old map or the finished new one.
        Map<String, AppInfo> originAppPoolMap = new ConcurrentHashMap<>();
        for (Map.Entry<String, AppInfo> entry : mAppInfoPools.entrySet()) {
            AppInfo appInfo = entry.getValue();
            //只保留非虚拟应用
            if (appInfo != null
                    && !appInfo.isFake) {
                // The sentinel has isFake false, so cached uninstalled entries survive this
                // filter.
                originAppPoolMap.put(entry.getKey(), appInfo);
            } else if (appInfo != null) {
                // The fake may have replaced an installed app, and the one-time scan won't bring
                // it back, so it is read again.
                PackageInfo packageInfo = AppUtils.getPackageInfo(mContext, entry.getKey());
                // A fake whose package is not installed leaves no entry at all, so a later lookup
                // queries PackageManager.
                if (packageInfo != null) {
                    originAppPoolMap.put(entry.getKey(), parsePackageInfo(packageInfo));
                }
            }
        }
        // The scan flag stays true, so later lookups use this map without checking mFakeInfoPools.
        mAppInfoPools = originAppPoolMap;
    }

    private AppInfo parsePackageInfo(PackageInfo packageInfo) {
        AppInfo appInfo = new AppInfo();
        appInfo.packageName = packageInfo.packageName;
        appInfo.versionName = packageInfo.versionName;
        appInfo.versionCode = packageInfo.versionCode;
        // loadLabel gives the user-visible name and falls back to the package name when no label
        // is set.
        appInfo.appName = String.valueOf(packageInfo.applicationInfo.loadLabel(mContext.getPackageManager()));
        // Adds one or two launch-intent queries per package to the full scan.
        appInfo.hasLauncher = isAppHasLauncher(packageInfo.packageName);
        appInfo.isFake = false;
        return appInfo;
    }

    private void registerPackageReceiver() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            // Package broadcasts carry a package: URI, and a filter without this scheme would not
            // match them.
            filter.addDataScheme("package");
            mContext.registerReceiver(new PackageStateReceiver(), filter);
        } catch (Exception exception) {
            ALog.e(TAG, LogStringUtil.newBuilderWithString("registerPackageReceiver Exception =").append(exception.getMessage()).toString());
        }
    }

    /**
     * 判断是否有主界面
     */
    private boolean isAppHasLauncher(String packageName) {
        try {
            PackageManager pm = mContext.getPackageManager();
            Intent launchIntent = InstalledAppListMonitor.getLaunchIntentForPackage(pm, packageName);
            if (launchIntent != null) {
                return true;
            }
            // The leanback intent covers apps that launch only from a TV launcher; either kind
            // counts as having a launcher.
            Intent leanbackLaunchIntent = pm.getLeanbackLaunchIntentForPackage(packageName);
            if (leanbackLaunchIntent != null) {
                return true;
            }
        } catch (Exception e) {
            // Any error counts as no launcher.
            ALog.e(TAG, LogStringUtil.newBuilderWithString("hasLauncher error:").append(e.getMessage()).toString());
        }
        return false;
    }

    public void registerListener(IPackageListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (mPackageListeners) {
            // Duplicates are ignored, so each listener is called once per change.
            if (!mPackageListeners.contains(listener)) {
                mPackageListeners.add(listener);
            }
        }
    }

    public void unregisterListener(IPackageListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (mPackageListeners) {
            mPackageListeners.remove(listener);
        }
    }

    private void notifyPackageChanged(String packageName) {
        // The loop runs through Caller.ui while holding the list lock, so registerListener and
        // unregisterListener on other threads wait until every listener has been called.
        Caller.ui(new Runnable() {
            @Override
            public void run() {
                synchronized (mPackageListeners) {
                    for (IPackageListener packageListener : mPackageListeners) {
                        packageListener.onPackageChanged(packageName);
                    }
                }
            }
        });
    }

    /**
     * Plain mutable record; lookups hand out the cached objects themselves, so a caller's changes
     * show up in later lookups. isFake is false in every entry built from PackageManager and true
     * only if whoever built a fake set it.
     */
    public static class AppInfo {
        public String packageName;
        public String appName;
        public String versionName;
        public int versionCode;
        public boolean hasLauncher;
        public boolean isFake;
    }
}
