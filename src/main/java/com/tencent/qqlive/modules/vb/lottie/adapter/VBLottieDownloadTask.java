/*
 * Loads one Lottie animation for one url: a background run finds or fetches the file, unzips it
 * when needed, parses the JSON into a LottieComposition and tells the registered listeners the
 * outcome. startDownload guards the run with mIsInHandle under the object lock. It then uses
 * LottieTask.EXECUTOR to take the cache path from VBLottieUrlCache and download to it if the file
 * is missing. The file goes through handleFile to makeLottieComposition or uncompressZip. Outcomes
 * are delivered by notifySuccess or notifyFailure, which report timing, post the listener
 * callbacks through HandlerUtils and clear mIsInHandle so a later startDownload can run again.
 */
package com.tencent.qqlive.modules.vb.lottie.adapter;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.LogStringUtil;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.LottieTask;
import com.tencent.qmethod.pandoraex.monitor.NetHttpMonitor;
import com.tencent.qqlive.modules.vb.lottie.export.IVBLottieDownloadListener;
import com.tencent.qqlive.modules.vb.lottie.export.IVBLottieReport;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.ListenerMgr;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

class VBLottieDownloadTask {
    private static final String TAG = "VBDownloadTask";
    private String mUrl;
    /**
     * Supplies the cache, unzip, JSON and image paths derived from the url, and deletes broken
     * files so the next run fetches again.
     */
    private VBLottieUrlCache mUrlCache;
    /**
     * When true, the url is passed to Lottie as the cache key while parsing; the downloader may
     * switch this from false to true but never back.
     */
    protected boolean mIsCache;
    /**
     * Holds the downloader's own listener plus every caller's listener, so callers that join a
     * running task all get the same result.
     */
    private ListenerMgr<IVBLottieDownloadListener> mDownloadListeners = new ListenerMgr<>();

    //正在处理数据，包括下载后文件处理，锁
    private boolean mIsInHandle = false;
    /**
     * Set by makeLottieComposition just before notifySuccess and read inside the posted callback;
     * null when the url pointed straight at a .json file.
     */
    private String mResultImageFolderDir;
    /**
     * Once set, a later startDownload skips all work and reports success again at once.
     */
    private LottieComposition mResultLottieComposition;

    /**
     * Holds absolute SystemClock.uptimeMillis stamps; the report methods overwrite the two end
     * fields with durations before reporting, then reset everything to 0.
     */
    private static class UrlLoadConditionData {
        //开始下载时间
        long downloadStartTime = 0;

        //下载耗时
        long downloadEndTime = 0;

        //开始解析时间
        long parseStartTime = 0;

        //解析耗时
        long parseEndTime = 0;

        void reset() {
            downloadStartTime = 0;
            downloadEndTime = 0;
            parseStartTime = 0;
            parseEndTime = 0;
        }
    }

    /**
     * Null unless a reporter was registered when this task was built, in which case no timing is
     * collected or reported for this task.
     */
    private UrlLoadConditionData mCondition;

    VBLottieDownloadTask(String url, VBLottieUrlCache cache, boolean isCache) {
        mUrl = url;
        mUrlCache = cache;
        mIsCache = isCache;
        if (VBLottieManager.getReporter() != null) {
            mCondition = new UrlLoadConditionData();
        }
    }


    protected void addDownloadListener(IVBLottieDownloadListener lottieDownloadListener) {
        mDownloadListeners.register(lottieDownloadListener);
    }

    protected void removeDownloadListener(IVBLottieDownloadListener lottieDownloadListener) {
        mDownloadListeners.unregister(lottieDownloadListener);
    }

    protected void setIsCache(boolean isCache){
        mIsCache = isCache;
    }


    /**
     * Copies the url's content to downloadFilePath and returns that file; with an empty path it
     * builds a name from the download dir, the current time and the url's hash. A file url is read
     * from disk, anything else through an HTTP GET with 3 second connect and read timeouts.
     * Failures propagate to the caller; errors while closing the streams are only logged.
     */
    private File downloadFile(String url, String downloadFilePath) throws Exception {
        InputStream inputStream = null;
        BufferedOutputStream bufferedOutputStream = null;

        try {
            if (TextUtils.isEmpty(downloadFilePath)) {
                String book = VBLottieManager.getDownloadDir();
                String hash = url.hashCode() + "";
                downloadFilePath = book + "/" + new Date().getTime()
                        + hash;
            }
            String path = url2Path(url);
            if (path != null) {
                inputStream = new FileInputStream(path);
            } else {
                URL u = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) NetHttpMonitor.openConnection(u);
                connection.setRequestMethod("GET");
                connection.setRequestProperty("Charset", "UTF-8");
                connection.setConnectTimeout(3 * 1000);
                connection.setReadTimeout(3 * 1000);
                connection.connect();
                inputStream = connection.getInputStream();
            }

            File f = new File(downloadFilePath);
            // Creates the cache folder on first use, otherwise the FileOutputStream below would
            // fail.
            if (!f.getParentFile().exists()) {
                f.getParentFile().mkdirs();
            }
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(f));
            byte[] buffer = new byte[8192];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                bufferedOutputStream.write(buffer, 0, length);
            }
            return f;
        } catch (Exception e) {
            throw e;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.close();
                }
            } catch (Exception ex) {
                VBLottieLog.e(TAG, Log.getStackTraceString(ex));
            }
        }
    }


    /**
     * Wraps downloadFile, records the download end time only on success and maps errors to codes:
     * -20 for FileNotFoundException, -2 for any other exception, -1 for a null file. On false the
     * failure has already been notified, so the caller must just stop.
     */
    private boolean downloadFileSync(String url, String renameFilePath) {
        try {
            if (getCondition() != null) {
                mCondition.downloadStartTime = SystemClock.uptimeMillis();
            }
            File f = downloadFile(url, renameFilePath);
            if (f != null) {
                if (mCondition != null) {
                    mCondition.downloadEndTime = SystemClock.uptimeMillis();
                }
                return true;
            } else {
                notifyFailure(-1, "download file failed : url maybe is null");
                return false;
            }
        } catch (Exception e) {
            if (e instanceof FileNotFoundException) {
                notifyFailure(-20, LogStringUtil.appendExceptionMessage(e, LogStringUtil.newBuilderWithString(
                        "download file failed : ")));
            } else {
                notifyFailure(-2, LogStringUtil.appendExceptionMessage(e, LogStringUtil.newBuilderWithString(
                        "download file failed : ")));
            }
            return false;
        }
    }

    private UrlLoadConditionData getCondition() {
        return mCondition;
    }

    private void handleFile(String path) {
        VBLottieLog.d(TAG, LogStringUtil.concatStrings("handleFile filePath:", path));
        handleUncompressZipCommand(path);
    }

    /**
     * A .json path is parsed directly with no image folder. Any other path is treated as a zip: if
     * its unzip folder already holds a JSON file of more than 2 bytes, that file is parsed with
     * its image folder. Otherwise, for example when the unzip folder is missing, empty or holds
     * only a two-byte JSON file, the zip is unpacked again.
     */
    private void handleUncompressZipCommand(String path) {
        if (path.endsWith(".json")) {
            //请求的直接是.json文件
            makeLottieComposition(path, null);
        } else {
            String unzipDir = mUrlCache.getUnZipDir(path);
            //判断文件解压后的目录下是否有json文件
            String jsonFilePath = mUrlCache.getJsonFilePath(unzipDir);

            File jsonFile = new File(jsonFilePath);
            if (jsonFile.exists() && jsonFile.isFile() && jsonFile.length() > 2) {
                makeLottieComposition(jsonFilePath, mUrlCache.getImageDir(jsonFilePath));
            } else {
                //不存在json，说明缓存的zip并没有解压或者异常
                //解压zip文件
                uncompressZip(path, unzipDir);
            }
        }
    }

    /**
     * Parses the JSON synchronously on the worker thread and returns whether a composition was
     * built. A null composition notifies -13 and deletes the JSON file so it is rebuilt next time;
     * a missing file notifies -14.
     */
    private boolean makeLottieComposition(String jsonFilePath, String imageFolderDir) {
        VBLottieLog.d(TAG, LogStringUtil.concatFourStrings("makeLottieComposition :", jsonFilePath, "   imageFolderDir:", imageFolderDir));
        try {
            if (getCondition() != null) {
                mCondition.parseStartTime = SystemClock.uptimeMillis();
            }

            LottieResult<LottieComposition> result = LottieCompositionFactory.fromJsonInputStreamSync(
                    new FileInputStream(new File(jsonFilePath)), mIsCache ?  mUrl : null);

            LottieComposition resultComposition = result.getValue();

            if (resultComposition == null) {
                if (result.getException()!=null) {
                    notifyFailure(-13, "parse lottie failed : " + result.getException().getMessage());
                } else {
                    notifyFailure(-13, "parse lottie failed");
                }
                mUrlCache.deleteFile(jsonFilePath);
                return false;
            }
            // Both results must be stored before notifySuccess, because the posted callback reads
            // them later.
            mResultImageFolderDir = imageFolderDir;
            mResultLottieComposition = resultComposition;

            if (mCondition != null) {
                mCondition.parseEndTime = SystemClock.uptimeMillis();
            }

            notifySuccess();

        } catch (FileNotFoundException e) {
            notifyFailure(-14, Log.getStackTraceString(e));
            VBLottieLog.e(TAG, e.toString());
            return false;
        }
        return true;
    }

    /**
     * Reports first, then posts the listener calls instead of calling them on this thread, and
     * clears the lock so a new startDownload is accepted.
     */
    private synchronized void notifyFailure(int errCode, final String message) {
        reportFailure(errCode);

        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                mDownloadListeners.startNotify(new ListenerMgr.INotifyCallback<IVBLottieDownloadListener>() {
                    @Override
                    public void onNotify(IVBLottieDownloadListener target) {
                        if (target != null) {
                            target.onFailure(mUrl, errCode, message);
                        }
                    }
                });
            }
        });

        //解锁
        mIsInHandle = false;
    }

    /**
     * Each listener gets its own VBLottieCompositionImpl wrapping the shared composition and a new
     * image delegate for the stored image folder.
     */
    private synchronized void notifySuccess() {
        reportSuccess();

        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                mDownloadListeners.startNotify(new ListenerMgr.INotifyCallback<IVBLottieDownloadListener>() {
                    @Override
                    public void onNotify(IVBLottieDownloadListener target) {
                        if (target != null) {
                            target.onSuccess(mUrl, new VBLottieCompositionImpl(
                                    mResultLottieComposition,
                                    new VBLottieImageAssetDelegate(mResultImageFolderDir)));
                        }
                    }
                });
            }
        });

        //解锁
        mIsInHandle = false;
    }

    /**
     * Turns stamps into durations and marks a stage that started but never ended with -1. Example:
     * download 1000 to 1450 and parse started at 2000 but failed gives downloadEndTime 450 and
     * parseEndTime -1. A stage that never started stays 0, since 0 minus 0 is 0.
     */
    private void reportFailure(int errCode) {
        if (mUrl != null && mCondition != null) {
            if (mCondition.downloadStartTime > 0 && mCondition.downloadEndTime == 0) {
                //表明下载失败了
                mCondition.downloadEndTime = -1;
            } else {
                mCondition.downloadEndTime -= mCondition.downloadStartTime;
            }

            if (mCondition.parseStartTime > 0 && mCondition.parseEndTime == 0) {
                //表明解析失败了
                mCondition.parseEndTime = -1;
            } else {
                mCondition.parseEndTime -= mCondition.parseStartTime;
            }

            IVBLottieReport reporter = VBLottieManager.getReporter();
            if (reporter != null) {
                reporter.reportUrlLoadCondition(2,
                        mUrl.hashCode(),
                        mCondition.downloadStartTime,
                        mCondition.downloadEndTime,
                        mCondition.parseStartTime,
                        mCondition.parseEndTime,
                        errCode);
            }

            mCondition.reset();
        }
    }

    /**
     * Unlike the failure path, the durations are computed only when a reporter exists. A file
     * found in the cache leaves both download stamps at 0, so its download time is reported as 0.
     */
    private void reportSuccess() {
        if (mUrl != null && mCondition != null) {
            IVBLottieReport reporter = VBLottieManager.getReporter();
            if (reporter != null) {
                //耗时
                mCondition.downloadEndTime -= mCondition.downloadStartTime;
                mCondition.parseEndTime -= mCondition.parseStartTime;
                reporter.reportUrlLoadCondition(2, mUrl.hashCode(),
                        mCondition.downloadStartTime,
                        mCondition.downloadEndTime,
                        mCondition.parseStartTime,
                        mCondition.parseEndTime,
                        0);
            }

            mCondition.reset();
        }
    }

    /**
     * A failed parse after a good unzip has already notified its own failure, so only the zip and
     * unzip folder are removed here. A failed unzip removes both and notifies -11, so the next run
     * downloads the zip again.
     */
    private void uncompressZip(String zipPath, String unzipDir) {
        VBLottieLog.d(TAG, LogStringUtil.concatFourStrings("uncompressZip zipFilePath:", zipPath, " destDir:", unzipDir));

        boolean uncompressResult = VBLottieUrlCache.uncompressZipFile(zipPath, unzipDir);
        if (uncompressResult) {
            String jsonFilePath = mUrlCache.getJsonFilePath(unzipDir);
            boolean makeResult = makeLottieComposition(jsonFilePath, mUrlCache.getImageDir(jsonFilePath));
            if (!makeResult) {
                mUrlCache.deleteFile(zipPath);

                File destFile = new File(unzipDir);
                VBLottieUrlCache.deleteDir(destFile);
            }
        } else {
            //解压失败删除缓存
            mUrlCache.deleteFile(zipPath);

            File destFile = new File(unzipDir);
            VBLottieUrlCache.deleteDir(destFile);
            notifyFailure(-11, "uncompressZip fail");
        }
    }

    @Nullable
    private String url2Path(@NonNull String url) {
        if (url.regionMatches(true, 0, "file:///", 0, 8)) {
            return url.substring(7);
        }
        if (url.regionMatches(true, 0, "file:/", 0, 6)) {
            return url.substring(5);
        }

        return null;
    }

    /**
     * A call during a run returns at once; the caller's listener, already added by loadLottie, is
     * notified when that run ends.
     */
    protected synchronized void startDownload() {
        if (mIsInHandle) {
            return;
        }

        if (mResultLottieComposition != null) {
            notifySuccess();
            return;
        }

        //上锁
        mIsInHandle = true;

        // The lock is set before this check, so notifyFailure must clear it.
        if (TextUtils.isEmpty(mUrl)) {
            notifyFailure(-1, "url is null");
            return;
        }

        LottieTask.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                //本地的缓存文件路径

                String localePath = mUrlCache.getCachedFileForUrl(mUrl);

                // The download target is the same cache path, so a completed download is found
                // here by later runs.
                if (LogStringUtil.fileExists(localePath)) {
                    handleFile(localePath);
                } else {
                    boolean downloadSuccess = downloadFileSync(mUrl, localePath);
                    if (downloadSuccess) {
                        handleFile(localePath);
                    }
                }
            }
        });
    }

}
