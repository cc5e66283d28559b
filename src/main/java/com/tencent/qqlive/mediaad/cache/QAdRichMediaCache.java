package com.tencent.qqlive.mediaad.cache;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QAdRichMediaConfigHelper;

import java.io.File;

/**
 * 内嵌视频富媒体本地缓存类
 */
public class QAdRichMediaCache {

    private static final String TAG = QAdRichMediaCache.class.getSimpleName();

    private static final String SUFFIX = ".zip";
    private static final String TEMP_SUFFIX = ".zip.tmp";
    private static final String QAD = "qad";
    private static final String INSIDE_RICH_MEDIA = "insiderichmedia";
    /**
     * Cached root ending in a separator. It stays null until getExternalFilesDir returns a
     * directory, so later calls retry.
     */
    private static String pathDir;

    /**
     * Chooses what getPath appends after root plus MD5: FOLDER adds a separator, ZIP adds .zip and
     * ZIP_TEMP adds .zip.tmp.
     */
    public enum PATH_TYPE {
        FOLDER,
        ZIP,
        ZIP_TEMP;
    }

    /**
     * Does nothing when no root can be resolved, for example when there is no context.
     */
    public static void clear() {
        QAdLog.d(TAG, "clear");
        String path = getCachePath();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        AdCoreUtils.deleteFile(file);
    }

    /**
     * When waiting is requested, these methods run on the polling worker thread rather than on the
     * caller's thread.
     */
    public interface GenerateIndexCallBack {
        void onGetRichMediaUrlSucceed(String url);
        void onGetRichMediaUrlFailed();
    }

    /**
     * The callback must be non-null. Type 1 passes the URL back unchanged. Other types succeed at
     * once if index.html is already in the MD5 folder. If it is not and isWaitFodderDownload is
     * set, polling is handed off and this method returns without calling back. Otherwise failure
     * is reported straight away.
     */
    public static void generateIndexFilePath(final String url, final int richMediaType, final GenerateIndexCallBack callback, boolean isWaitFodderDownload) {
        QAdLog.d(TAG, "generateIndexFilePath --> url = " + url + " , type = " + richMediaType + " , isWaitFodderDownload = " + isWaitFodderDownload);
        // type 1: http rich media, the url is used as is
        if (richMediaType == 1) {
            QAdLog.d(TAG, "generateIndexFilePath --> return http path direct, url = " + url);
            callback.onGetRichMediaUrlSucceed(url);
            return;
        }
        // With no cache root this is null or empty, so the index lookup returns null and the
        // waiting branch is skipped.
        String md5DirPath = getPath(AdCoreUtils.toMd5(url), PATH_TYPE.FOLDER);
        final String basePath = md5DirPath;
        QAdLog.d(TAG, "generateIndexFilePath --> basePath: " + basePath);
        String indexFilePath = getIndexFilePath(basePath);
        if (!TextUtils.isEmpty(indexFilePath)) {
            QAdLog.d(TAG, "generateIndexFilePath --> index file path from zip : " + indexFilePath);
            callback.onGetRichMediaUrlSucceed(indexFilePath);
            return;
        }
        if (isWaitFodderDownload) {
            if (!TextUtils.isEmpty(basePath)) {
                QAdLog.d(TAG, "check index file continued");
                QAdThreadManager.INSTANCE.execTask(new CheckRunnable(basePath, callback));
                return;
            }
        }
        
        QAdLog.d(TAG, "generateIndexFilePath --> failed!");
        callback.onGetRichMediaUrlFailed();
        
    }

    /**
     * Builds <externalFilesDir>/qad/insiderichmedia/ on the first success and reuses it
     * afterwards. Returns null when the shared context is missing, or when getExternalFilesDir
     * returns null or throws. The result of mkdirs is only logged, so the path is returned even if
     * creating the folder failed.
     */
    public static String getCachePath() {
        if (!TextUtils.isEmpty(pathDir)) {
            QAdLog.d(TAG, "Get rich media cache path : path = " + pathDir);
            return pathDir;
        }
        if (AdCoreUtils.CONTEXT == null) {
            QAdLog.e(TAG, "Get rich media cache path : path = null, because context is null!");
            return null;
        }
        File dir = null;
        try {
            dir = AdCoreUtils.CONTEXT.getExternalFilesDir(null);
            if (dir != null) {
                StringBuilder path = new StringBuilder();
                path.append(dir.getAbsolutePath());
                path.append(File.separator);
                path.append(QAD);
                path.append(File.separator);
                path.append(INSIDE_RICH_MEDIA);
                path.append(File.separator);
                pathDir = path.toString();
                File permissionFile = new File(pathDir);
                if (!permissionFile.exists()) {
                    boolean result = permissionFile.mkdirs();
                    QAdLog.d(TAG, "getCachePath --> path = " + pathDir + " , result = " + result);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        QAdLog.d(TAG, "Get rich media cache path : path = " + pathDir);
        return pathDir;
    }

    /**
     * Appends index.html straight onto basePath, so basePath must end with a separator, as FOLDER
     * paths from getPath do.
     */
    static String getIndexFilePath(String basePath) {
        if (TextUtils.isEmpty(basePath)) {
            return null;
        }
        StringBuilder tobeCheckedIndex = new StringBuilder();
        tobeCheckedIndex.append(basePath);
        tobeCheckedIndex.append("index.html");
        String checkedPath = tobeCheckedIndex.toString();
        QAdLog.d(TAG, "check file: " + checkedPath);
        File file = new File(checkedPath);
        if (file.exists()) {
            return new StringBuilder()
                    .append("file://")
                    .append(basePath)
                    .append(File.separator)
                    .append("index.html").toString();
        }
        return null;
    }

    /**
     * The root already ends with a separator, so for ZIP the result is root + md5 + .zip. With no
     * root, the null or empty value is returned as it is.
     */
    public static String getPath(String md5, PATH_TYPE type) {
        String result = "";
        String path = getCachePath();
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        StringBuilder res = new StringBuilder();
        res.append(path);
        res.append(md5);
        String pathPrefix = res.toString();
        switch (type) {
            case FOLDER:
                res = new StringBuilder();
                res.append(pathPrefix);
                res.append(File.separator);
                result = res.toString();
                break;
            case ZIP:
                res = new StringBuilder();
                res.append(pathPrefix);
                res.append(SUFFIX);
                result = res.toString();
                break;
            case ZIP_TEMP:
                res = new StringBuilder();
                res.append(pathPrefix);
                res.append(TEMP_SUFFIX);
                result = res.toString();
                break;
            default:
                break;
        }
        return result;
    };

    /**
     * Only checks that the MD5 folder exists as a directory, not that index.html or the zip is
     * present.
     */
    public static boolean isInCache(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String md5DirPath = getPath(AdCoreUtils.toMd5(url), PATH_TYPE.FOLDER);
        if (!TextUtils.isEmpty(md5DirPath)) {
            File file = new File(md5DirPath);
            if (file.exists() && file.isDirectory()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Evicts at most one entry per call. When the root holds at least the configured maximum
     * number of files and folders, the entry with the smallest lastModified is deleted. For
     * example, with a maximum of 3 and times 10, 5 and 20, the entry at 5 is removed.
     */
    public static void removeOldOrder() {
        QAdLog.d(TAG, "removeOldOrder");
        String cachePath = getCachePath();
        if (TextUtils.isEmpty(cachePath)) {
            return;
        }
        File file = new File(cachePath);
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            if (AdCoreUtils.isEmpty(files)) {
                return;
            }
            if (files.length >= QAdRichMediaConfigHelper.getInsideVideoMaxRichMediaCount()) {
                File temp = files[0];
                for (int i = 0; i < files.length; i++) {
                    File now = files[i];
                    if (now.lastModified() < temp.lastModified()) {
                        temp = now;
                    }
                }
                if (temp.exists()) {
                    QAdLog.d(TAG, "remove order: " + temp.getName());
                    AdCoreUtils.deleteFile(temp);
                }
            }
        }
    }

    /**
     * Polls for index.html every 100 ms until it appears or the deadline passes, then reports
     * through stop().
     */
    static class CheckRunnable implements Runnable {

        private long startTime;
        private long endTime;
        private String basePath;
        private String indexUrl;
        private GenerateIndexCallBack callback;
        private volatile boolean keepRunning;
        private static final int period = 100;

        CheckRunnable(String basePath, GenerateIndexCallBack cb) {
            startTime = System.currentTimeMillis();
            // The interval is in seconds, so an interval of 5 sets endTime 5000 ms after
            // startTime, which is about 50 polls.
            endTime = startTime + QAdRichMediaConfigHelper.getInsideVideoRichAdTimeOutInterval() * 1000;
            this.basePath = basePath;
            this.callback = cb;
        }

        @Override
        public void run() {
            keepRunning = true;
            try {
                while(keepRunning) {
                    long cur = System.currentTimeMillis();
                    QAdLog.d(TAG, "start: " + startTime + ", endTime: " + endTime + ", curTime: " + cur);
                    if (cur < endTime) {
                        indexUrl = getIndexFilePath(basePath);
                        if (!TextUtils.isEmpty(indexUrl)) {
                            QAdLog.d(TAG, "fetch index file success");
                            stop();
                            break;
                        }
                    } else {
                        QAdLog.d(TAG, "stop check due to time end");
                        stop();
                        break;
                    }
                    Thread.sleep(period);
                }
                QAdLog.d(TAG, "CheckRunnable FINISH");
            } catch(Exception e) {
                stop();
                e.printStackTrace();
            }
        }

        /**
         * Each call fires the callback, so run breaks straight after calling it to report only
         * once.
         */
        public void stop() {
            keepRunning = false;
            if (!TextUtils.isEmpty(indexUrl)) {
                QAdLog.d(TAG, "index file found! url: " + indexUrl);
                callback.onGetRichMediaUrlSucceed(indexUrl);
            } else {
                QAdLog.d(TAG, "index file not found");
                callback.onGetRichMediaUrlFailed();
            }
        }

    }

}
