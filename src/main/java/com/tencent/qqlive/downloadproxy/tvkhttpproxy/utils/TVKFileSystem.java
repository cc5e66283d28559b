package com.tencent.qqlive.downloadproxy.tvkhttpproxy.utils;

import android.content.Context;

import java.io.File;

/**
 * Where the download proxy keeps its files: the external cache when storage is mounted, else the
 * internal one.
 */
public class TVKFileSystem {

    /** The named directory under the proper cache directory, made if missing. */
    public static File getProperCacheDirectory(Context context, String name) {
        File base = null;
        if (TVKIOUtil.isExternalStorageMounted()) {
            base = context.getExternalCacheDir();
        }
        if (base == null) {
            base = context.getCacheDir();
        }
        return makeDir(new File(base, name));
    }

    /** The named directory under the app's internal files directory, made if missing. */
    public static File getInternalDirectory(Context context, String name) {
        return makeDir(new File(context.getFilesDir(), name));
    }

    /** The file's place in the named cache directory (the file need not exist yet). */
    public static File getProperFile(Context context, String dirName, String fileName) {
        File dir = getProperCacheDirectory(context, dirName);
        return dir == null ? null : new File(dir, fileName);
    }

    private static File makeDir(File dir) {
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }
}
