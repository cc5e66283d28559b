package com.tencent.qqlive.qadview.qadimageview;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Sizes of the ad file caches and of the free space, in bytes.
 */
public class QAdCacheFileUtils {
    /**
     * Free bytes of the data partition that holds the caches.
     */
    public static long getAvailableSize() {
        try {
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            return statFs.getAvailableBytes();
        } catch (Throwable e) {
            return 0;
        }
    }

    /**
     * The bytes of the files in the directory (not its subdirectories).
     */
    public static long getCacheSize(String dirPath) {
        File[] files = listFiles(dirPath);
        long size = 0;
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    size += file.length();
                }
            }
        }
        return size;
    }

    /**
     * The files of the directory, the least recently written first; null when there is none.
     */
    public static File[] getCacheFiles(String dirPath) {
        File[] files = listFiles(dirPath);
        if (files == null) {
            return null;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                return Long.compare(f1.lastModified(), f2.lastModified());
            }
        });
        return files;
    }

    private static File[] listFiles(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return null;
        }
        File dir = new File(dirPath);
        return dir.isDirectory() ? dir.listFiles() : null;
    }
}
