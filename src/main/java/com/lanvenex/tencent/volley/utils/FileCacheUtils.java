/*
 * Builds cache directory paths as plain strings. getCacheRootDir picks a root, and the other
 * methods append a fixed subfolder to a root the caller passes in. Nothing is created on disk.
 */
package com.lanvenex.tencent.volley.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.tencent.qqlive.constants.APPCacheType;

import java.io.File;

public class FileCacheUtils {
    private static final String TAG = "FileCacheUtils";

    public static final String getCacheDirByType(String str, APPCacheType type) {
        switch (type) {
            case CGI:
                return str + File.separator + "data";
            case IMAGES:
                return str + File.separator + "image";
            case SPLASH:
                return str + File.separator + "splash";
            case PLAY_HISTORY:
                return str + File.separator + "playhistory";
            case SEARCH:
                return str + File.separator + "search";
            // Any other type shares the image subfolder.
            default:
                return str + File.separator + "image";
        }
    }

    public static final String getCacheRootDir(Context context) {
        String externalStorageState = Environment.getExternalStorageState();
        String path = "";
        try {
            // The internal cache is used whenever external storage is not reported as mounted.
            if (TextUtils.isEmpty(externalStorageState) || !"mounted".equals(externalStorageState)) {
                path = context.getCacheDir().getPath();
            } else {
                File externalCacheDir = context.getExternalCacheDir();
                if (externalCacheDir != null) {
                    path = externalCacheDir.getPath();
                } else {
                    path = context.getCacheDir().getPath();
                }
            }
        } catch (Throwable ignored) {
            // any failure leaves the path empty
        }
        // Stays empty if a lookup throws. Appending to it then gives a root-relative path: with
        // "/" as the separator, "" plus "search" becomes "/search".
        return path;
    }

    public static final String getSearchCacheDir(String str) {
        return str + File.separator + "search";
    }

    public static final String getSplashCacheDir(String str) {
        return str + File.separator + "splash";
    }
}
