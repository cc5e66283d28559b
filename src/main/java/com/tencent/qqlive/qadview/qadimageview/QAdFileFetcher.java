/*
 * Brings a remote file or image into a local cache path, downloading only when the local copy is
 * missing or fails its MD5 check, and can decode the result into a Bitmap. The asynchronous entry
 * points run loadFile and the decode step on QAdThreadManager and report to the registered
 * FileFetcherListener, while fetchImgSync does the same work on the calling thread and returns the
 * bitmap. ErrorCode, responseCode and calculatedMd5 are instance fields written along the way by
 * loadFile, the network error callback and getBitmapFromFile, and read when a failure is reported,
 * so fetches sharing one instance also share these values.
 */
package com.tencent.qqlive.qadview.qadimageview;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.PauseAdUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：文件下载入口<br>
 * see {@link IQAdFileFetcher}
 */
public class QAdFileFetcher implements IQAdFileFetcher {
    /**
     * 日志TAG
     */
    public static final String TAG = "QAdFileFetcher";

    /**
     * Read and replaced only while holding this instance's lock, so it cannot be swapped during a
     * callback.
     */
    private FileFetcherListener fileFetcherListener;

    /**
     * HTTP status saved by the network error callback and passed on through onFetchFailed.
     */
    private int responseCode;
    private String calculatedMd5;
    /**
     * loadFile resets this to FectchOK for any non-null file name. getBitmapFromFile decodes only
     * while it is still FectchOK.
     */
    private int ErrorCode = FectchCode.FectchOK;

    @Retention(RetentionPolicy.SOURCE)
    public @interface FectchCode {
        /**
         * 成功
         */
        int FectchOK = 0;
        /**
         * 超时
         */
        int FectchTimeout = 1;
        /**
         * md5错误
         */
        int FectchMd5Error = 2;
        /**
         * 其他错误
         */
        int OtherError = 3;
    }

    public interface FileFetcherListener {
        /**
         * 视频文件拉取成功
         *
         * @param file         拉取的文件
         * @param loadingTime  拉取的耗时
         * @param isCachedFile 是否是缓存文件，如果拉取的文件是之前已经拉取过的文件，则是true
         */
        void onFetchFileSuccessed(File file, String loadingTime, boolean isCachedFile);

        /**
         * 图片拉取成功
         *
         * @param bmp          图片bitmap
         * @param loadingTime  拉取的耗时
         * @param imgUrl       图片url
         * @param isCachedFile 是否是缓存文件，如果拉取的文件是之前已经拉取过的文件，则是true
         */
        void onFetchImgSuccessed(Bitmap bmp, String loadingTime, String imgUrl, boolean isCachedFile);

        /**
         * 文件拉取失败
         *
         * @param errorCode    错误码
         * @param loadingTime  耗时
         * @param responseCode http的返回码
         * @param realMD5      下载后本地文件计算的实际MD5值
         * @param fileUrl      文件地址
         */
        void onFetchFailed(int errorCode, String loadingTime, int responseCode, String realMD5, String fileUrl);
    }

    private void fetchFromNet(final String url, final String localFileName, final boolean isZip) {
        QAdFileManager.fetchToFile(url, localFileName, isZip, new QAdFileManager.FetcherEventListener() {
            @Override
            public void httpResponseError(Exception ex, int code) {
                // Any HTTP error reported through this callback is recorded as FectchTimeout,
                // whatever the exception, and its status code is kept for onFetchFailed.
                ErrorCode = FectchCode.FectchTimeout;
                responseCode = code;
                QAdLog.e(TAG, "fetchFromNet FetchTimeout. response code = " + responseCode);
            }
        });
    }

    /**
     * 从本地文件获得bitmap
     */
    private Bitmap getBitmapFromFile(String fileName, String Md5) {
        Bitmap bmp = null;
        File f = new File(fileName);
        // The hash is computed before the ErrorCode check, so a failure report still carries the
        // MD5 of the file on disk.
        updateFileMd5(f);
        if (ErrorCode == FectchCode.FectchOK) {
            // A null expected MD5 skips validation; a mismatch sets FectchMd5Error and leaves the
            // result null.
            if (Md5 == null || QAdFileManager.validateFile(fileName, Md5, calculatedMd5)) {
                bmp = QAdFileManager.fromFileToBitmap(fileName);
            } else {
                ErrorCode = FectchCode.FectchMd5Error;
                QAdLog.e(TAG, "Md5 check error," + "calculatedMd5 = " + calculatedMd5 + ",Md5 = " + Md5);
            }
        }
        return bmp;
    }

    private boolean isFileExists(String localFileName, String Md5) {

        if (localFileName == null) {
            return false;
        }
        // Both existence and the two-argument MD5 validation must pass; the async paths call this
        // before loading to set isCachedFile, and fetchFile calls it again afterwards to decide
        // success.
        return new File(localFileName).exists() && QAdFileManager.validateFile(localFileName, Md5);
    }

    /**
     * 下载文件
     */
    private File loadFile(String url, String md5, String localFileName, boolean isZip) {
        // A null name returns before ErrorCode is reset, so the code from the previous fetch
        // remains.
        if (localFileName == null) {
            return null;
        }
        QAdLog.d(TAG, "fetch img by using local file");
        File f = new File(localFileName);
        ErrorCode = FectchCode.FectchOK;
        // Downloads when the file is missing, or when it exists and a non-null md5 fails
        // validation; otherwise only the hash is refreshed. The File is returned either way, so
        // callers check success separately.
        if ((!f.exists() || (f.exists() && md5 != null && !QAdFileManager.validateFile(localFileName, md5)))) {
            QAdLog.d(TAG, "fetch file by using http");
            fetchFromNet(url, localFileName, isZip);
        } else {
            updateFileMd5(f);
        }
        return f;
    }

    private void updateFileMd5(File f) {
        calculatedMd5 = PauseAdUtils.getFileMD5(f);
        // A null hash becomes an empty string, so calculatedMd5 is never null after this runs.
        if (calculatedMd5 == null) {
            calculatedMd5 = "";
        }
    }

    @Override
    public void fetchFile(String url, String md5) {
        // Plain fetches map the URL to a video cache file name and never take the zip path.
        String localFileName = QAdFileManager.getVideoFileName(url);
        this.fetchFile(url, md5, localFileName);
    }

    @Override
    public void fetchFile(String url, String md5, String localFileName) {
        this.fetchFile(url, md5, localFileName, false);
    }

    @Override
    public Bitmap fetchImgSync(String url, String md5) {
        String localFileName = QAdFileManager.getImageFileName(url);
        // Runs on the calling thread; an empty cache name returns null and leaves ErrorCode
        // unchanged.
        if (TextUtils.isEmpty(localFileName)) {
            QAdLog.d(TAG, "file name is null ");
            return null;
        }
        loadFile(url, md5, localFileName, false);
        Bitmap bitmap = getBitmapFromFile(localFileName, md5);
        //削减缓存文件
        QAdFileManager.updateCacheFiles();
        if (bitmap != null) {
            QAdLog.d(TAG, "[SUCCESSED]fetch img successed");
        } else {
            QAdLog.d(TAG, "[FAILED]fetch img failed, error code = " + ErrorCode);
        }
        return bitmap;
    }

    @Override
    public void fetchImg(String url, String md5) {
        String localFileName = QAdFileManager.getImageFileName(url);
        this.fetchImg(url, md5, localFileName);
    }

    @Override
    public void fetchImg(final String url, final String md5, final String localFileName) {
        Runnable l = new Runnable() {
            @Override
            public void run() {
                // The empty-name check happens on the worker thread, so in that case the listener
                // receives no callback at all.
                if (TextUtils.isEmpty(localFileName)) {
                    QAdLog.d(TAG, "file name is null ");
                    return;
                }
                long startTime = System.currentTimeMillis();
                // Taken before loadFile, so it reflects whether a valid copy existed before any
                // download.
                final boolean isCachedFile = isFileExists(localFileName, md5);
                loadFile(url, md5, localFileName, false);
                final Bitmap bitmap = getBitmapFromFile(localFileName, md5);
                QADUtilsConfig.getServiceHandler().transformQADImageViewBitmap(bitmap);
                // Elapsed time in seconds, e.g. 1500 ms becomes 1.5, handed to the listener as a
                // string.
                double costTime = (double) (System.currentTimeMillis() - startTime) / 1000;
                QAdLog.d(TAG, "fetch img loading time = " + String.valueOf(costTime));
                // The listener runs on the worker thread while holding this instance's lock, the
                // same lock setFileFetcherListenner takes.
                synchronized (QAdFileFetcher.this) {
                    if (fileFetcherListener != null) {
                        if (bitmap != null) {
                            fileFetcherListener.onFetchImgSuccessed(bitmap, String.valueOf(costTime), url, isCachedFile);
                        } else {
                            fileFetcherListener.onFetchFailed(ErrorCode, String.valueOf(costTime), responseCode, calculatedMd5, url);
                        }
                    }
                }
            }
        };
        QAdThreadManager.INSTANCE.execTask(l);

    }

    @Override
    public void fetchZipFile(String url, String md5, String fileName) {
        // Same path as the other fetchFile overloads, but isZip is passed on to the download.
        this.fetchFile(url, md5, fileName, true);
    }

    public void setFileFetcherListenner(FileFetcherListener fileFetcherListener) {
        synchronized (this) {
            this.fileFetcherListener = fileFetcherListener;
        }
    }

    private void fetchFile(final String url, final String md5, final String localFileName, final boolean isZip) {
        // An empty URL returns before anything is scheduled, so no listener callback is made.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Runnable r = new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                final boolean isCachedFile = isFileExists(localFileName, md5);
                File f = loadFile(url, md5, localFileName, isZip);
                double costTime = (double) (System.currentTimeMillis() - startTime) / 1000;
                QAdLog.d(TAG, "fetch file loading time = " + String.valueOf(costTime));
                // The cache is trimmed after this block even when no listener is set.
                synchronized (QAdFileFetcher.this) {
                    if (fileFetcherListener != null) {
                        // Success is decided by re-checking the file on disk, not by ErrorCode: a
                        // file that exists and validates is reported as fetched.
                        if (isFileExists(localFileName, md5)) {
                            QAdLog.d(TAG, "[SUCCESSED]fetch file successed");
                            fileFetcherListener.onFetchFileSuccessed(f, String.valueOf(costTime), isCachedFile);
                        } else {
                            QAdLog.d(TAG, "[FAILED]fetch file failed, error code = " + ErrorCode);
                            fileFetcherListener
                                    .onFetchFailed(ErrorCode, String.valueOf(costTime), responseCode, calculatedMd5, url);
                        }
                    }
                }
                //削减缓存文件
                QAdFileManager.updateCacheFiles();
            }

        };
        QAdThreadManager.INSTANCE.execTask(r);
    }

}
