/*
 * Static checks used by the download proxy's file code: whether external storage is mounted for
 * reading and writing, and whether a path exists.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * File and storage checks of the download proxy.
 */
public class TVKIOUtil {

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean checkFileIsExist(String path) {
        // A null or empty path gives false without touching the disk; a directory also counts as
        // existing.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}
