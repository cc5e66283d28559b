/*
 * Holds one static download-service configuration for this process and serves its values through
 * static getters. Most getters return a fallback while no config is stored: an empty string, null,
 * or a download limit of 1. init records the process id, starts Logger, stores the config, and
 * then initializes VBOfflineServiceImpl with the global application context if that service
 * reports it is not yet initialized.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import com.tencent.raft.raftframework.RAApplicationContext;

import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

class VBChildProcessInitImpl {
    /**
     * Set by init from android.os.Process.myPid(). It stays 0 until init runs.
     */
    static int sPid;
    private static IVBOfflineDownloadServiceConfig sChildProcessInitConfig;

    public static String getAppKey() {
        return sChildProcessInitConfig == null ? "" : sChildProcessInitConfig.getAppKey();
    }

    public static String getCurrentStorageId() {
        return sChildProcessInitConfig == null ? null : sChildProcessInitConfig.getInitialCurrentStorageId();
    }

    public static IVBOfflineDownloadServiceConfig getDownloadHelper() {
        return sChildProcessInitConfig;
    }

    /**
     * Before configuration this returns 1, so callers assume one download at a time.
     */
    public static int getInitialMultipleDownloadLimit() {
        return sChildProcessInitConfig == null ? 1 : sChildProcessInitConfig.getInitialMultipleDownloadLimit();
    }

    public static IVBDownloadServiceKeepAliveManager getKeepAliveManager() {
        return sChildProcessInitConfig == null ? null : sChildProcessInitConfig.getKeepAliveManager();
    }

    public static ScheduledExecutorService getOfflineDownloadThreadPoolExecutor() {
        return sChildProcessInitConfig == null ? null : sChildProcessInitConfig.getOfflineDownloadThreadPoolExecutor();
    }

    public static String getPlatform() {
        return sChildProcessInitConfig == null ? "" : sChildProcessInitConfig.getPlatform();
    }

    public static String getStaGuid() {
        return sChildProcessInitConfig == null ? "" : sChildProcessInitConfig.getStaGuid();
    }

    public static Map<String, String> getStorageDevices() {
        return sChildProcessInitConfig == null ? null : sChildProcessInitConfig.getInitialStorageDevices();
    }

    public static Map<String, Object> getUserData() {
        return sChildProcessInitConfig == null ? null : sChildProcessInitConfig.getInitialUserData();
    }

    public static void init(IVBOfflineDownloadServiceConfig config) {
        sPid = android.os.Process.myPid();
        Logger.init();
        // The config is stored before the service check below, so reads through these getters
        // during that initialization see the new values instead of the fallbacks. Passing null
        // returns every getter to its fallback and makes isChildProcessConfigDone false.
        sChildProcessInitConfig = config;
        // This guard keeps repeated init calls from initializing the service twice, but each call
        // still replaces the stored config.
        if (!VBOfflineServiceImpl.getInstance().isServiceInitialized()) {
            VBOfflineServiceImpl.getInstance().init(RAApplicationContext.getGlobalContext().getContext());
        }
    }

    public static boolean isChildProcessConfigDone() {
        return sChildProcessInitConfig != null;
    }
}
