/*
 * Maintains the anchor cache directory. updateCacheFiles deletes each file whose response cannot
 * be read or whose expiredTime has passed; then, if the directory holds more than 20 MB or the
 * data partition has less than 20 MB free, it deletes files oldest first until both limits are
 * met. updateAnchorAdInfo re-requests the ad for any file more than two hours old, using the cid
 * stored in AnchorStorage under the file's name without its suffix. AnchorCache.updateAnchorCache
 * calls both on an IO thread, pruning first.
 */
package com.tencent.qqlive.mediaad.cache.anchor;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.tencent.qqlive.mediaad.cache.ModelCachePath;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorResponse;
import com.tencent.qqlive.qadconfig.util.QADSyncFileUtil;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class AnchorOrderManager {
    private static final String TAG = "AnchorOrderManager";
    private static final long MAX_CACHE_SIZE = 20 * 1024 * 1024;        // 20M
    /**
     * Two hours in milliseconds: 7,200,000.
     */
    private static final long MAX_CACHE_DURATION = 60 * 60 * 1000 * 2;

    /**
     * Read once when the class loads; every method lists this directory.
     */
    private static final String ANCHOR_RAW_RESPONSE_PATH = ModelCachePath.getAnchorCachePath();

    /**
     * Free bytes on the data partition are available blocks times block size, for example 1,000
     * blocks of 4,096 bytes give 4,096,000 bytes.
     */
    public static long getAvailableSize() {
        File root = Environment.getDataDirectory();
        StatFs sf = new StatFs(root.getPath());
        long blockSize = sf.getBlockSize();
        long availCount = sf.getAvailableBlocks();
        return availCount * blockSize;
    }

    /**
     * Returns the directory entries oldest first by lastModified, or null if the directory is
     * missing, cannot be listed or the sort throws.
     */
    private static File[] getCacheFiles() {
        File file = new File(ANCHOR_RAW_RESPONSE_PATH);
        if (!file.exists()) {
            return null;
        }

        File[] files = file.listFiles();
        if (files == null) {
            return null;
        }

        try {
            Arrays.sort(files, new Comparator<File>() {
                public int compare(File file1, File file2) {
                    long time1 = file1.lastModified();
                    long time2 = file2.lastModified();

                    // Compares the two times directly instead of casting a long difference to int.
                    return time1 < time2 ? -1 : (time1 == time2 ? 0 : 1);
                }
            });
        } catch (Throwable ex) {
            return null;
        }

        return files;
    }

    /**
     * Adds up the lengths of the entries directly inside the directory, without descending into
     * subdirectories; a missing directory counts as 0.
     */
    private static long getCacheSize() {
        File file = new File(ANCHOR_RAW_RESPONSE_PATH);
        if (!file.exists()) {
            return 0;
        }

        long cacheSize = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f != null) {
                    cacheSize += f.length();
                }
            }
        }
        return cacheSize;
    }

    public static void updateAnchorAdInfo() {
        File file = new File(ANCHOR_RAW_RESPONSE_PATH);
        if (!file.exists()) {
            return;
        }

        File[] files = file.listFiles();
        if (files == null) {
            return;
        }

        long now = System.currentTimeMillis();
        for (File f : files) {
            if (f == null) {
                continue;
            }
            // Age is measured from lastModified. For example, a file written three hours ago gives
            // 10,800,000, which is above 7,200,000, so its vid is re-requested if AnchorStorage
            // has params for it; files with no stored params are skipped.
            long time = now - f.lastModified();
            if (time > MAX_CACHE_DURATION) {
                String vid = QADUtil.getFileNameNoSuffix(f);
                if (!TextUtils.isEmpty(vid)) {
                    AnchorRequestParams params = AnchorStorage.get(vid, AnchorRequestParams.class);
                    if (params != null) {
                        AnchorRequestMaker.requestAnchorAdInfo(vid, params.getCid());
                    }
                }
            }
        }
    }

    /* 删除过期的缓存文件，优先删除更早的，直到满足max要求 */
    public static void updateCacheFiles() {
        File file = new File(ANCHOR_RAW_RESPONSE_PATH);
        if (!file.exists()) {
            return;
        }

        File[] files = file.listFiles();
        if (files == null) {
            return;
        }

        long now = System.currentTimeMillis();
        for (File f : files) {
            if (f == null) {
                continue;
            }
            AdInsideAnchorResponse response = new AdInsideAnchorResponse();
            // expiredTime is treated as seconds, so it is multiplied by 1000L to compare in long
            // arithmetic with the millisecond clock.
            if (!QADSyncFileUtil.readCache(response, f.getAbsolutePath()) ||
                    (response.expiredTime * 1000L) < now) {
                QAdLog.d(TAG, "file deleted: " + f.getName());
                String vid = QADUtil.getFileNameNoSuffix(f);
                // The storage entry is removed before the delete, whatever the delete returns.
                AnchorStorage.remove(vid);
                f.delete();
            }
        }

        long availableSize = getAvailableSize();
        long cacheSize = getCacheSize();

        QAdLog.d(TAG, "availableSize: " + availableSize + " cacheSize: " + cacheSize);

        // Stops early only when the cache is at most 20 MB and at least 20 MB is free.
        if (cacheSize <= MAX_CACHE_SIZE && availableSize >= MAX_CACHE_SIZE) {
            return;
        }
        // The directory is listed again, sorted oldest first, so files deleted in the expiry pass
        // are not counted.
        files = getCacheFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f == null) {
                continue;
            }
            QAdLog.d(TAG, "file deleted: " + f.getName());
            long size = f.length();
            // The counters change only when a delete succeeds. The stop test is strict: with a 25
            // MB cache and 100 MB free, deleting a 6 MB oldest file leaves 19 MB and stops. If
            // free space is what is short, deleting may go on through every file.
            if (f.delete()) {
                availableSize += size;
                cacheSize -= size;
            }
            if (cacheSize < MAX_CACHE_SIZE && availableSize > MAX_CACHE_SIZE) {
                return;
            }
        }
    }
}
