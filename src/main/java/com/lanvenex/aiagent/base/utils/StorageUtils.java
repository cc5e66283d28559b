/*
 * Resolves directory paths for the app's cache and files, preferring external storage when it is
 * mounted. In legacy mode, as decided by isExternalStorageLegacy, it returns the root of shared
 * external storage; otherwise it returns the app-specific external directory. When that path is
 * null or empty, it falls back to internal getCacheDir or getFilesDir. AppContext.get() supplies
 * the context for every app-specific lookup.
 */
package com.lanvenex.aiagent.base.utils;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.File;

public class StorageUtils {

    public static boolean checkSDCardMounted() {
        String state = Environment.getExternalStorageState();
        // True only for MEDIA_MOUNTED, so a read-only mount reports false.
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 返回是否是可读写状态
     */
    public static boolean checkSDCardWritable() {
        // Delegates entirely to the mounted check; no separate write test is made.
        return checkSDCardMounted();
    }

    /**
     * @return 返回app缓存的目录
     */
    public static String getCacheDirectory() {
        // Stays null unless external storage is mounted and a directory is found, and the isEmpty
        // check below then switches to internal cache. Example: on API 30 with targetSdk 30 and no
        // legacy flag, the result is getExternalCacheDir(), or getCacheDir() if that returns null.
        String storageDirectory = null;
        if (StorageUtils.checkSDCardWritable()) {
            if (isExternalStorageLegacy()) {
                // In legacy mode this cache path is the shared storage root itself, so it equals
                // what getFilesDirectory returns.
                File extCacheDir = Environment.getExternalStorageDirectory();
                if (extCacheDir != null) {
                    storageDirectory = extCacheDir.getAbsolutePath();
                }
            } else {
                File extCacheDir = AppContext.get().getExternalCacheDir();
                if (extCacheDir != null) {
                    storageDirectory = extCacheDir.getAbsolutePath();
                }
            }
        }
        if (TextUtils.isEmpty(storageDirectory)) {
            storageDirectory = AppContext.get().getCacheDir().getAbsolutePath();
        }
        return storageDirectory;
    }

    /**
     * @return 返回app存放文件的目录
     * @deprecated 此方法已更名为getFilesDirectory()
     */
    @Deprecated
    public static String getStorageDirectory() {
        return getFilesDirectory();
    }

    /**
     * @return 返回app存放文件的目录
     */
    public static String getFilesDirectory() {
        // Uses the same selection as getCacheDirectory, but with getExternalFilesDir(null) and
        // getFilesDir().
        String storageDirectory = null;
        if (StorageUtils.checkSDCardWritable()) {
            if (isExternalStorageLegacy()) {
                File extCacheDir = Environment.getExternalStorageDirectory();
                if (extCacheDir != null) {
                    storageDirectory = extCacheDir.getAbsolutePath();
                }
            } else {
                File extCacheDir = AppContext.get().getExternalFilesDir(null);
                if (extCacheDir != null) {
                    storageDirectory = extCacheDir.getAbsolutePath();
                }
            }
        }
        if (TextUtils.isEmpty(storageDirectory)) {
            storageDirectory = AppContext.get().getFilesDir().getAbsolutePath();
        }

        return storageDirectory;
    }

    @Nullable
    public static String getLegacyExternalStorageDirectory() {
        // Returns null when storage is not mounted or legacy mode is off, which lets callers tell
        // that the shared root is unavailable.
        if (!StorageUtils.checkSDCardWritable() || !isExternalStorageLegacy()) {
            return null;
        }
        File extCacheDir = Environment.getExternalStorageDirectory();
        return extCacheDir != null ? extCacheDir.getAbsolutePath() : null;
    }

    /**
     * Legacy applies below Q, when the platform reports legacy storage for the app, or on Q and R
     * when targetSdk is below Q. Because && binds tighter than ||, the last two conditions form
     * one case. Since || short-circuits, Environment.isExternalStorageLegacy() is only reached on
     * Q and later. Example: SDK 31 with a low targetSdk counts as legacy only if the platform call
     * says so.
     */
    public static boolean isExternalStorageLegacy() {
        //noinspection deprecation
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || Environment.isExternalStorageLegacy() // 声明 requestLegacyExternalStorage
                || Build.VERSION.SDK_INT <= Build.VERSION_CODES.R
                && AppUtils.getTargetSdkVersion(AppContext.get()) < Build.VERSION_CODES.Q; // 用 targetSdkVersion 判断
    }
}
