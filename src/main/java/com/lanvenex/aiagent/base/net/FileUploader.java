/*
 * Runs an Uploader on the IO thread pool for one file and URL, and reports start, completion,
 * cancel and errors to a Listener on the UI thread through Caller.ui. It follows the same pattern
 * as FileDownloader. mIsRunning, set under a lock on this object, lets one UploadRunnable work at
 * a time, and mUploader exposes the active Uploader to stop and destroy. Each posted callback
 * re-reads mListener, so destroy silences pending ones. There is no progress callback.
 */
package com.lanvenex.aiagent.base.net;

import static app.util.LogStringUtil.newBuilderWithString;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.thread.ThreadPool;
import com.lanvenex.aiagent.base.utils.Caller;

public class FileUploader {
    private static final String TAG = "FileUploader";
    private static final int CONNECTION_TIMEOUT = 5000;
    private static final int READ_TIMEOUT = 5000;

    private String mFilePath;
    private String mUrl;
    private Listener mListener;
    private volatile Uploader mUploader;
    private volatile boolean mIsRunning;

    public FileUploader(String filePath, String url, Listener listener) {
        mFilePath = filePath;
        mUrl = url;
        mListener = listener;
    }

    public interface Listener {

        /**
         * 上传开始回调
         *
         * @param url URL地址
         */
        void onStart(String url);

        /**
         * 上传报错回调
         *
         * @param e 报错异常
         */
        void onError(String url, Exception e);

        /**
         * 上传完成回调
         */
        void onComplete(String url, String filePath);

        /**
         * 取消上传回调
         */
        void onCancel(String url);
    }

    public void destroy() {
        ALog.i(TAG, "destroy");
        // Copied to a local because the upload thread clears mUploader in its finally block.
        Uploader uploader = mUploader;
        if (uploader != null) {
            uploader.destroy();
        }
        mListener = null;
    }

    /**
     * 上传是否进行中
     *
     * @return 是否进行中
     */
    public boolean isUploading() {
        return mIsRunning;
    }

    /**
     * 开始上传
     */
    public void start() {
        ALog.i(TAG, "start");
        // A runnable submitted while another is running logs and returns without any callback.
        ThreadPool.io().submit(new UploadRunnable());
    }

    /**
     * 停止上传
     */
    public void stop() {
        ALog.i(TAG, "stop");
        Uploader uploader = mUploader;
        if (uploader != null) {
            uploader.cancel();
        }
    }

    /**
     * 具体上传实现
     */
    private class UploadRunnable implements Runnable {

        @Override
        public void run() {
            ALog.i(TAG, "UploadRunnable start");
            // The check and the set happen under one lock so two runnables cannot both start; the
            // flag is cleared in finally whether upload returned or threw.
            synchronized (FileUploader.this) {
                if (mIsRunning) {
                    ALog.i(TAG, "UploadRunnable has been running");
                    return;
                }
                mIsRunning = true;
            }
            if (mUploader != null) {
                mUploader.destroy();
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
                // The Uploader is made with 5000 ms connect and read timeouts, half of those the
                // downloader uses.
                mUploader = new Uploader(mFilePath, mUrl, CONNECTION_TIMEOUT, READ_TIMEOUT, true);
                final boolean result = mUploader.upload();
                Caller.ui(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            // A false result from upload is reported as onCancel, and any
                            // exception as onError with the exception passed through.
                            if (result) {
                                ALog.i(TAG, "onComplete");
                                mListener.onComplete(mUrl, mFilePath);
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
                // Destroying and clearing here means stop and destroy calls made after the end
                // find nothing to act on.
                if (mUploader != null) {
                    mUploader.destroy();
                    mUploader = null;
                }
                mIsRunning = false;
            }
            ALog.i(TAG, "UploadRunnable end");
        }
    }
}
