/*
 * Frees app storage by recursively deleting fixed subdirectories under the common root directory,
 * always on the IO thread from ThreadManager. checkAndClear and clearAllAsyncCallbackOnMain wipe
 * everything, including the video folders, only when free space under the root is below 100 MB,
 * then post the callback to the main thread. checkAndClearOnBackground deletes only the temporary
 * folders once their combined size passes a configured threshold, and runs the callback on the IO
 * thread.
 */
package com.tencent.qqlivekid.utils;

import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.offline.common.StorageUtils;
import com.tencent.qqlivekid.theme.ThemeManager;
import com.tencent.qqlivekid.utils.manager.AppFormatModel;

import java.io.File;

public class CleanUp {
    /**
     * Each suffix starts with "/" because it is joined straight onto the common root string.
     */
    public static final String VIDEOS = "/videos";
    public static final String VIDEO_DETAIL = "/videoDetail";
    public static final String TEMP = "/Temp";
    public static final String APK = "/apk";
    public static final String CACHE = "/cache";
    public static final String LOG = "/log";
    public static final String RES = "/res";
    public static final String FINGER = "/finger";

    public static void checkAndClear(Runnable onFinish) {
        clearAllAsyncCallbackOnMain(onFinish);
    }

    public static void checkAndClearOnBackground(Runnable onFinish) {
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                try {
                    // 5 * 1024 * 1024 is 5 MB; an exception from this low-storage step is caught,
                    // so the size check below still runs.
                    if (DeviceUtils.getRomAvailableSize() <= 5 * 1024 * 1024) {
                        CleanUp.deleteRecursive(ThemeManager.getInstance().getMemRootDir("apk"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String common = FileUtil.getCommonRootDir();
                long dirSize = 0;
                dirSize += FileUtil.getDirecotrySize(common + APK);
                dirSize += FileUtil.getDirecotrySize(common + CACHE);
                dirSize += FileUtil.getDirecotrySize(common + FINGER);
                dirSize += FileUtil.getDirecotrySize(common + LOG);
                // 临时资源路径
                dirSize += FileUtil.getDirecotrySize(common + TEMP);
                // The threshold is in megabytes, so 200 becomes 209,715,200 bytes; the L suffixes
                // keep the product in long arithmetic.
                if (dirSize > AppFormatModel.getInstance().getClearJobThreshold() * 1024L * 1024L) {
                    // When the total stays at or below the threshold nothing is deleted and
                    // onFinish never runs.
                    CleanUp.clearAllAsyncCallbackOnBackground(onFinish);
                }
            }
        });
    }

    public static void clearAllAsyncCallbackOnBackground(final Runnable onFinish) {
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                CleanUp.clearTempSync();
                if (onFinish != null) {
                    // The callback runs on the IO thread, after the deletions have finished.
                    onFinish.run();
                }
            }
        });
    }

    public static void clearAllAsyncCallbackOnMain(final Runnable onFinish) {
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                try {
                    // 100 * 1024 * 1024 is 104,857,600 bytes; with at least that much free, or if
                    // an exception is thrown, nothing is deleted and onFinish is not called.
                    long rest = StorageUtils.getAvailableStorageSize(FileUtil.getCommonRootDir());
                    if (rest < 100 * 1024 * 1024) {//100M
                        CleanUp.clearAllSync();
                        if (onFinish != null) {
                            // Posted through the application so the callback runs on the main
                            // thread, not on the IO thread.
                            QQLiveKidApplication.post(onFinish);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Unlike clearTempSync, this also removes the videoDetail and videos folders.
     */
    public static void clearAllSync() {
        String common = FileUtil.getCommonRootDir();
        CleanUp.deleteRecursive(new File(common + APK));
        CleanUp.deleteRecursive(new File(common + CACHE));

        CleanUp.deleteRecursive(new File(common + LOG));
        CleanUp.deleteRecursive(new File(common + TEMP));
        CleanUp.deleteRecursive(new File(common + VIDEO_DETAIL));
        CleanUp.deleteRecursive(new File(common + VIDEOS));
    }

    public static void clearTempSync() {
        String common = FileUtil.getCommonRootDir();
        CleanUp.deleteRecursive(new File(common + APK));
        CleanUp.deleteRecursive(new File(common + CACHE));
        CleanUp.deleteRecursive(new File(common + LOG));
        CleanUp.deleteRecursive(new File(common + TEMP));
    }

    /**
     * Deletes depth-first so that children are gone before their parent, since File.delete fails
     * on a directory that is not empty. listFiles returns null for a plain file or a path that
     * does not exist, and then only delete is tried. A false result from delete is ignored.
     */
    public static void deleteRecursive(File file) {
        if (file == null) {
            return;
        }

        File[] files = file.listFiles();
        if (file.isDirectory() && files != null) {
            for (File f : files) {
                deleteRecursive(f);
            }
        }
        file.delete();
    }
}
