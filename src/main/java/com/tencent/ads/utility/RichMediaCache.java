/*
 * Maps a rich media zip URL to paths under "<external files dir>/ad/richmedia/", keyed by the
 * URL's MD5: an unpacked folder, the zip and a .zip.tmp file. generateIndexFilePath turns a
 * resource into a file URL for its index.html. It answers at once when the folder already holds
 * that file, and otherwise polls on a background CheckRunnable until a timeout. clear and
 * removeOldOrder trim the root folder, and every path comes from getCachePath, which memoizes the
 * root in a static field.
 */
package com.tencent.ads.utility;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.ads.service.AdConfig;

import java.io.File;

/**
 * Cache of rich media zip packages, unpacked into folders under the external files dir.
 */
public class RichMediaCache {

    private static final String TAG = "RichMediaCache";

    public static final String SUFFIX = ".zip";
    public static final String TEMP_SUFFIX = ".zip.tmp";
    /**
     * Root path ending in a separator; stays null while no Context or external files dir is
     * available.
     */
    private static String pathDir = null;

    /**
     * Only the call that first computes the path creates the folder; later calls return the stored
     * value without checking that it still exists.
     */
    public static String getCachePath() {
        if (!TextUtils.isEmpty(pathDir)) {
            return pathDir;
        }

        Context context = AdCoreUtils.CONTEXT;
        if (context == null) {
            return null;
        }
        try {
            File dir = context.getExternalFilesDir(null);
            if (dir != null) {
                pathDir = dir.getAbsolutePath()
                        + File.separator + "ad"
                        + File.separator + "richmedia"
                        + File.separator;
                File file = new File(pathDir);
                if (!file.exists()) {
                    file.mkdirs();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return pathDir;
    }

    /**
     * Resolves the index file path, either the url itself or the index.html of the unpacked zip folder.
     *
     * @param resUrl url used when there is no zip
     * @param resFileUrl zip url, may be empty
     * @param callBack receives the result
     * @param keepCheck when true, fail at once instead of polling for the index file
     */
    public static void generateIndexFilePath(String resUrl, String resFileUrl, final GenerateIndexCallBack callBack, boolean keepCheck) {
        // The callback runs on the calling thread, except when polling is needed, in which case it
        // runs on a new thread.
        if (TextUtils.isEmpty(resFileUrl)) {
            // no zip, use resUrl directly
            SLog.d(TAG, "index file path from url: " + resUrl);
            callBack.onGeneratePath(resUrl);
            return;
        }

        // folder of the unpacked zip
        String basePath = getPath(Utils.toMd5(resFileUrl), PATH_TYPE.FOLDER);
        SLog.d(TAG, "basePath: " + basePath);

        String indexFilePath = getIndexFilePath(basePath);
        if(!TextUtils.isEmpty(indexFilePath)){
            SLog.d(TAG, "index file path from zip: " + indexFilePath);
            callBack.onGeneratePath(indexFilePath);
        }else if(keepCheck|| TextUtils.isEmpty(basePath)){
            SLog.d(TAG, "check index file once");
            callBack.onFailed();
        }else{
            SLog.d(TAG, "check index file continued");
            new Thread(new CheckRunnable(basePath,callBack)).start();
        }
    }

    /**
     * Polls for the index file until it appears or the configured timeout passes.
     */
    static class CheckRunnable implements Runnable{
        private String basePath;
        private GenerateIndexCallBack callback;
        /**
         * Last path found by getIndexFilePath; stop() reports it if non-empty, and otherwise
         * reports failure.
         */
        private String indexUrl;

        /**
         * Cleared by stop(); the loop also breaks right after each stop() call, so a run reports
         * at most once.
         */
        private volatile boolean keepRunning;

        private long startTime = System.currentTimeMillis();
        /**
         * The AdConfig timeout is in seconds, and the deadline starts when the runnable is
         * constructed, not when its thread starts. Example: 5 seconds gives 5,000 ms, about 50
         * checks at 100 ms apart.
         */
        private long endTime = startTime + AdConfig.getInstance().getRichMediaTimeout()*1000;

        private static final int period = 100;// 100ms
        public CheckRunnable(String basePath,GenerateIndexCallBack callback){
            this.basePath = basePath;
            this.callback = callback;
        }
        @Override
        public void run() {
            keepRunning = true;

            try {
                while (keepRunning) {
                    // The file is checked before each sleep, so one already present at start is
                    // reported without waiting.
                    if (System.currentTimeMillis() < endTime) {
                        if (!TextUtils.isEmpty(indexUrl = getIndexFilePath(basePath))) {
                            SLog.d(TAG, "fetch index file success");
                            stop();
                            break;
                        }
                    } else {
                        SLog.d(TAG, "stop check due to time end");
                        stop();
                        break;
                    }
                    Thread.sleep(period);
                }
                SLog.d(TAG, "CheckRunnable FINISH");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void stop(){
            keepRunning = false;
            if (!TextUtils.isEmpty(indexUrl)) {
                SLog.d(TAG, "index file found! url: " + indexUrl);
                callback.onGeneratePath(indexUrl);
            }else{
                SLog.d(TAG, "index file not found");
                callback.onFailed();
            }
        }
    }

    public static String getIndexFilePath(String basePath) {
        if (TextUtils.isEmpty(basePath)){
            return null;
        }
        String path = basePath + "index.html";
        SLog.d(TAG, "check file: " +path);
        File file = new File(path);
        if (file.exists()) {
            return "file://" + basePath + File.separator + "index.html";
        }
        return null;
    }

    /**
     * 获取指定ID的zip目录PATH
     */
    public static String getPath(String resId, PATH_TYPE pathType) {
        // Returns null when the root is unknown. Example: resId "abc" gives "<root>abc/",
        // "<root>abc.zip" or "<root>abc.zip.tmp".
        String rootPath = getCachePath();
        String path = null;
        if (!TextUtils.isEmpty(rootPath)) {
            switch (pathType) {
                case FOLDER:
                    path = rootPath + resId + File.separator;
                    break;
                case ZIP:
                    path = rootPath + resId + SUFFIX;
                    break;
                case ZIP_TEMP:
                    path = rootPath + resId + TEMP_SUFFIX;
                    break;
            }
        }
        return path;
    }

    /**
     * 根据ZIPURL获取MD5,判断是否存在于CACHE中
     */
    public static boolean isInCache(String resUrl) {
        // Only the unpacked folder counts; a zip or temp zip with the same MD5 name does not.
        if (!TextUtils.isEmpty(resUrl)) {
            String resId = Utils.toMd5(resUrl);
            String path = getPath(resId, PATH_TYPE.FOLDER);
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists() && file.isDirectory()) {
                    return true;// 存在普通的文件夹
                }
            }
        }
        return false;
    }

    public interface GenerateIndexCallBack {
        void onGeneratePath(String filePath);
        void onFailed();
    }

    /**
     * Passes the whole root folder to Utils.deleteFile; pathDir stays set, so getCachePath does
     * not recreate the folder afterwards.
     */
    public static void clear(){
        SLog.d(TAG, "clear");
        String path = getCachePath();
        if(TextUtils.isEmpty(path)){
            return;
        }
        File file = new File(path);
        Utils.deleteFile(file);
    }

    /**
     * Counts every entry in the root, folders and zip files alike. When the count reaches the
     * configured maximum, it removes the single entry with the oldest last-modified time. Example:
     * with a maximum of 3 and entries aged 1, 5 and 2 days, the 5-day entry goes and 2 remain.
     */
    public static void removeOldOrder(){
        SLog.d(TAG, "removeOldOrder");
        String path = getCachePath();
        if(TextUtils.isEmpty(path)){
            return;
        }
        File file = new File(path);
        if(file.exists() && file.isDirectory()){
            File[] files = file.listFiles();
            if(!Utils.isEmpty(files)
                    && files.length>= AdConfig.getInstance().getMaxRichMediaCacheCount()){
                File oldestFile = files[0];
                for(File f:files){
                    if(f.lastModified()<oldestFile.lastModified()){
                        oldestFile = f;
                    }
                }
                if(oldestFile!=null&&oldestFile.exists()){
                    SLog.d(TAG, "remove order: " + oldestFile.getName());
                    Utils.deleteFile(oldestFile);
                }
            }
        }
    }

    public enum PATH_TYPE {
        FOLDER, ZIP, ZIP_TEMP
    }
}
