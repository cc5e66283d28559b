/*
 * Gives this app's file locations under the fixed names voice_comktcpaiagent and ktcp_voice. Log,
 * crash, screen-capture and per-process log paths are passed on to DailyLogPaths, which also
 * creates those directories. The cache, files, logcat and voice paths are built here from
 * StorageUtils and are not created. Each call recomputes its path, so a change in storage
 * availability shows on the next call.
 */
package com.lanvenex.tvagent.util;

import android.content.Context;
import android.text.TextUtils;

import com.lanvenex.aiagent.base.utils.StorageUtils;

import java.io.File;

public class AppFilePaths {

    private static final String TAG = "AppFilePaths";
    private static final String SEP = File.separator;
    private static final String DIR_APP_VOICE = "voice_comktcpaiagent";
    private static final String ROOT_APP_VOICE = "ktcp_voice";

    public static String getCrashLogDir(Context context) {
        return DailyLogPaths.getCrashLogDir(context, DIR_APP_VOICE);
    }

    public static String getDailyLogRootDir(Context context) {
        return DailyLogPaths.getRootDir(context);
    }

    public static String getDailyLogAppDir(Context context) {
        return DailyLogPaths.getAppDir(context, DIR_APP_VOICE);
    }

    /**
     * Gives <cache root>/logcat without creating it.
     */
    public static String getLogcatDir(Context context) {
        String cacheRoot = getCacheRootDir(context);
        return new StringBuilder().append(cacheRoot).append(SEP).append("logcat").toString();
    }

    public static String getScreenCapDir(Context context) {
        return DailyLogPaths.getScreenCapDir(context, DIR_APP_VOICE);
    }

    /**
     * 录音文件目录
     */
    public static String getVoiceDir(Context context) {
        // Ends with a trailing separator, unlike the other getters, so a file name can be appended
        // directly.
        String cacheRoot = getCacheRootDir(context);
        return new StringBuilder().append(cacheRoot).append(SEP).append("voice").append(SEP).toString();
    }

    /**
     * Prefers <legacy external storage>/ktcp_voice. When StorageUtils returns a null or empty
     * legacy path, it falls back to StorageUtils' cache directory, and no ktcp_voice suffix is
     * added.
     */
    public static String getCacheRootDir(Context context) {
        String root = StorageUtils.getLegacyExternalStorageDirectory();
        if (!TextUtils.isEmpty(root)) {
            root = new StringBuilder().append(root).append(SEP)
                    .append(ROOT_APP_VOICE).toString();
        } else {
            root = StorageUtils.getCacheDirectory();
        }
        return root;
    }

    /**
     * Same rule as getCacheRootDir but falls back to the files directory; while legacy external
     * storage exists, both return the same path.
     */
    public static String getFilesRootDir(Context context) {
        String root = StorageUtils.getLegacyExternalStorageDirectory();
        if (!TextUtils.isEmpty(root)) {
            root = new StringBuilder().append(root).append(SEP)
                    .append(ROOT_APP_VOICE).toString();
        } else {
            root = StorageUtils.getFilesDirectory();
        }
        return root;
    }

    public static String getProcessLogCacheDir(Context context, String processName) {
        return DailyLogPaths.getProcessXLogCacheDir(context, processName);
    }

    public static String getProcessLogDir(Context context, String processName) {
        return DailyLogPaths.getProcessXLogDir(context, DIR_APP_VOICE, processName);
    }

    public static String getXLogDir(Context context) {
        return DailyLogPaths.getXLogDir(context, DIR_APP_VOICE);
    }

    /**
     * Returns only the folder name ktcp_voice, not a full path.
     */
    public static String getPersistentDirRoot() {
        return ROOT_APP_VOICE;
    }

}
