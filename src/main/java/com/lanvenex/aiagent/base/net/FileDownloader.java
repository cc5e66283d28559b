/*
 * Runs a Downloader on the IO thread pool and reports its start, progress, result, cancel and
 * errors to a Listener on the UI thread through Caller.ui. mIsRunning, set under a lock on this
 * object, lets only one DownloadRunnable work at a time. mDownloader holds the active Downloader
 * so stop and destroy from other threads can reach it. Every posted callback re-reads mListener,
 * so after destroy clears it, pending callbacks do nothing. getFileNameFromUrl and
 * generateFilePath are static helpers for choosing a save path before constructing one.
 */
package com.lanvenex.aiagent.base.net;

import android.text.TextUtils;

import static app.util.LogStringUtil.concatThreeStrings;
import static app.util.LogStringUtil.fileExists;
import static app.util.LogStringUtil.newBuilderWithString;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.thread.ThreadPool;
import com.lanvenex.aiagent.base.time.TimeFormatter;
import com.lanvenex.aiagent.base.utils.Caller;

public class FileDownloader {

    private static final String TAG = "FileDownloader";
    private static final int CONNECTION_TIMEOUT = 10000;
    private static final int READ_TIMEOUT = 10000;

    private String mUrl;
    private String mSavePath;
    private Listener mListener;
    private volatile Downloader mDownloader;
    private volatile boolean mIsRunning;

    public FileDownloader(String url, String savePath, Listener listener) {
        this.mUrl = url;
        this.mSavePath = savePath;
        this.mListener = listener;
    }

    public interface Listener {

        /**
         * 下载开始回调
         *
         * @param url URL地址
         */
        void onStart(String url);

        /**
         * 下载进度回调
         *
         * @param progress 进度，0 ~ 100
         */
        void onProgress(String url, int progress);

        /**
         * 下载报错回调
         *
         * @param e 报错异常
         */
        void onError(String url, Exception e);

        /**
         * 下载完成回调
         */
        void onComplete(String url, String saveFilePath);

        /**
         * 取消下载回调
         */
        void onCancel(String url);
    }

    public static String getFileNameFromUrl(String url) {
        int index = url.lastIndexOf("/");
        String fileName = (index >= 0 && (index + 1) < url.length()) ? url.substring(index + 1) : "";
        if (TextUtils.isEmpty(fileName)) {
            StringBuilder sb = newBuilderWithString("");
            sb.append(System.currentTimeMillis());
            fileName = sb.toString();
        }
        return fileName;
    }

    public static String generateFilePath(String dirPath, String url) {
        String fileName = getFileNameFromUrl(url);
        String filePath = concatThreeStrings(dirPath, "/", fileName);
        // Only one check is made. If the path exists, the time from TimeFormatter.currentSimple is
        // inserted before the last dot, so "b.apk" becomes "b-<time>.apk" and "b.tar.gz" becomes
        // "b.tar-<time>.gz"; the new path is not checked again.
        if (fileExists(filePath)) {
            int spotIndex = fileName.lastIndexOf(".");
            if (spotIndex < 0) {
                // 无扩展名时把时间戳追加到末尾
                spotIndex = fileName.length();
            }
            String timeStr = TimeFormatter.currentSimple();
            filePath = concatThreeStrings(dirPath, "/", fileName.substring(0, spotIndex)
                    + "-" + timeStr + fileName.substring(spotIndex));
        }
        return filePath;
    }

    public void destroy() {
        ALog.i(TAG, "destroy");
        // Copied to a local because the download thread sets mDownloader to null when it finishes.
        Downloader downloader = mDownloader;
        if (downloader != null) {
            downloader.destroy();
        }
        mListener = null;
    }

    /**
     * 下载是否进行中
     *
     * @return 是否进行中
     */
    public boolean isDownloading() {
        return mIsRunning;
    }

    /**
     * 开始下载
     */
    public void start() {
        ALog.i(TAG, "start");
        // Each call submits a new runnable; one that starts while another is running returns at
        // once without any callback.
        ThreadPool.io().submit(new DownloadRunnable());
    }

    /**
     * 停止下载
     */
    public void stop() {
        ALog.i(TAG, "stop");
        Downloader downloader = mDownloader;
        if (downloader != null) {
            downloader.cancel();
        }
    }


    /**
     * 具体下载实现
     */
    private class DownloadRunnable implements Runnable {

        @Override
        public void run() {
            ALog.i(TAG, "DownloadRunnable start");
            // The check and the set happen under one lock so two runnables cannot both pass;
            // mIsRunning is cleared in finally once the download ends.
            synchronized (FileDownloader.this) {
                if (mIsRunning) {
                    ALog.i(TAG, "DownloadRunnable has been running");
                    return;
                }
                mIsRunning = true;
            }
            if (mDownloader != null) {
                mDownloader.destroy();
            }
            Caller.ui(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        ALog.i(TAG, "onStart");
                        mListener.onStart(mUrl);
                    }
                }
            });
            try {
                // The progress listener receives mListener as it is now, and sizeLimit 0 turns the
                // size check off.
                Downloader.ProgressListener progressListener = new FileProgressListener(mUrl, mListener);
                mDownloader = new Downloader(mUrl, mSavePath, CONNECTION_TIMEOUT, READ_TIMEOUT, 0, progressListener);
                final boolean result = mDownloader.download();
                Caller.ui(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            // False means the download was cancelled or fewer bytes than declared
                            // arrived, and both are reported as onCancel; exceptions, including a
                            // refused zero length, go to onError.
                            if (result) {
                                ALog.i(TAG, "onComplete");
                                mListener.onComplete(mUrl, mSavePath);
                            } else {
                                ALog.i(TAG, "onCancel");
                                mListener.onCancel(mUrl);
                            }
                        }
                    }
                });
            } catch (final Exception e) {
                Caller.ui(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            ALog.i(TAG, newBuilderWithString("onError: ").append(e).toString());
                            mListener.onError(mUrl, e);
                        }
                    }
                });
            } finally {
                if (mDownloader != null) {
                    mDownloader.destroy();
                    mDownloader = null;
                }
                mIsRunning = false;
            }
            ALog.i(TAG, "DownloadRunnable end");
        }
    }

    /**
     * 下载进度接口实现类
     */
    private static class FileProgressListener implements Downloader.ProgressListener {

        private int progress = -1;
        private String url;
        private Listener outerListener;

        FileProgressListener(String url, Listener outerListener) {
            this.url = url;
            this.outerListener = outerListener;
        }

        @Override
        public void onProgressUpdate(long current, long total) {
            if (outerListener != null) {
                // total is the declared length, never zero because Downloader rejects that; 2048
                // of 4096 bytes gives 50. Only a change in the whole percentage posts a callback,
                // so callbacks follow whole-percent steps instead of every chunk.
                int progress = (int) (current * 100 / total);
                if (progress != this.progress) {
                    this.progress = progress;
                    Caller.ui(new Runnable() {
                        @Override
                        public void run() {
                            ALog.i(TAG, newBuilderWithString("onProgressUpdate: ").append(FileProgressListener.this.progress).toString());
                            Caller.ui(new Runnable() {
                                @Override
                                public void run() {
                                    // Reads the field when the posted task runs, so a fast
                                    // download may report a later percentage than the one that
                                    // triggered the post.
                                    outerListener.onProgress(url, FileProgressListener.this.progress);
                                }
                            });
                        }
                    });
                }
            }
        }
    }
}
