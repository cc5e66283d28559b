/*
 * Central singleton that holds the host callbacks, packs files into zip sub-packages, uploads each
 * one, and shares a log zip to WeChat. LogUploadInitTask fills its collaborators through the
 * protected setters. uploadFileToNet passes files to FilePacker, whose per-part callback sends
 * each zip to FileUploader under one report id. WeChat sharing takes the zip path from the path
 * injector, runs the share on the thread proxy and reports back through a weakly held callback.
 */
package com.tencent.qqlive.modules.vb.logupload;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqlive.utils.AppNetworkUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class LogUploadManager {

    private static final String TAG = "LogUploadManager";
    private final WXShareManager mWXShareManager = new WXShareManager();
    private ILogBaseInfoCallback mLogBaseInfoCallback;
    private ILogPathInjector mLogPathInjector;
    private IThreadProxy mThreadProxy;
    private final FilePacker mFilePacker;
    private final FileUploader mFileUploader;

    private static class SingletonHolder {
        private static final LogUploadManager INSTANCE = new LogUploadManager();
    }

    public static LogUploadManager getInstance() {
        return SingletonHolder.INSTANCE;
    }
    /**
     * Runs on the first getInstance() call, so FilePacker gets whatever LogUploadInitTask.sPackDir
     * holds at that moment. FileUploader retries according to a FailureTimesTryStrategy.
     */
    private LogUploadManager(){
        mFilePacker = new FilePacker(LogUploadInitTask.sPackDir);
        final FailureTimesTryStrategy tryUploadStrategy = new FailureTimesTryStrategy();
        mFileUploader = new FileUploader(tryUploadStrategy);
    }

    protected void setLogBaseInfoCallback(ILogBaseInfoCallback logBaseInfoCallback) {
        mLogBaseInfoCallback = logBaseInfoCallback;
    }

    protected ILogBaseInfoCallback getLogBaseInfoCallback() {
        return mLogBaseInfoCallback;
    }

    protected void setLogPathInjector(ILogPathInjector logPathInjector) {
        mLogPathInjector = logPathInjector;
    }

    protected void setThreadProxy(IThreadProxy threadProxy) {
        mThreadProxy = threadProxy;
    }

    protected void initKVTaskInfoPersist(IVBTaskInfoKV ivbTaskInfoKV) {
        final KVTaskInfoPersist persist = new KVTaskInfoPersist(ivbTaskInfoKV);
        mFileUploader.setTaskInfoPersist(persist);
    }

    protected void executeAllUnfinishedTask() {
        executeThreadRunnable(new Runnable() {
            @Override
            public void run() {
                // The scan of unfinished tasks runs on the thread proxy rather than the caller's
                // thread, and is given a null callback.
                mFileUploader.executeAllUnfinishedTask(null);
            }
        });
    }

    /**
     * With no thread proxy set, the runnable is dropped silently rather than run inline.
     */
    public void executeThreadRunnable(Runnable runnable) {
        if (mThreadProxy != null) {
            mThreadProxy.execute(runnable);
        }
    }

    public void uploadFileToNet(final List<File> files, final Map<String, String> params,String reportId, final IUploadCallback callback) {
        // Defaults to a millisecond timestamp string. The same id tags the start event, every
        // sub-package upload and the failure callback.
        String uploadReportId = ""+System.currentTimeMillis();
        if (!TextUtils.isEmpty(reportId)) {
            uploadReportId = reportId;
        }
        final String finalReportId = uploadReportId;
        if (mLogBaseInfoCallback != null) {
            if (AppNetworkUtils.isNetworkActive()) {
                VBLogReporter.reportUploadAllStartEvent(finalReportId);
                // getMaxSubpackage caps how many zip parts FilePacker may produce. Each finished
                // part arrives in onSubPackSuccess with its index and the total count.
                mFilePacker.asyncPackFiles(files, mLogBaseInfoCallback.getMaxSubpackage(), finalReportId,
                        new IPackCallback() {
                            @Override
                            public void onSubPackSuccess(String zipPath, int index, int count) {
                                Log.e(TAG, "start upload" + count);
                                // The first and last parts go through uploadFile and the middle
                                // ones through asyncUploadFile. With count 4, parts 1 and 4 use
                                // uploadFile and parts 2 and 3 use asyncUploadFile. With count 1,
                                // the single part meets both tests.
                                if (index == 1 || index == count) {
                                    mFileUploader.uploadFile(zipPath, finalReportId, mLogBaseInfoCallback.getLogType(), params,index, count, callback);
                                } else {
                                    mFileUploader.asyncUploadFile(zipPath, finalReportId,  mLogBaseInfoCallback.getLogType(), params,
                                            index, count, callback);
                                }

                            }
                            @Override
                            public void onSubPackFail(String zipPath,int index) {
                            }
                        });
                // Runs as soon as asyncPackFiles returns, not after the parts are uploaded.
                CleanUtils.cleanOldUploadZips();
                return;
            }
        }
        // Nothing is packed or sent: no base info yet, or no network.
        if (callback != null) {
            callback.onUploadFail(finalReportId, 0);
        }
    }

    public void shareToWX(final String content, final ILogUploadCallBack callBack) {
        // The callback is held weakly, so this call does not keep it alive; if it has been
        // collected, the result is dropped.
        final WeakReference<ILogUploadCallBack> logUploadCallBackReference = new WeakReference<>(callBack);
        if (mLogPathInjector == null) {
            throw new RuntimeException("LogPathInjector must not be null");
        }
        final String path = mLogPathInjector.getLogZipFilePath();
        if (TextUtils.isEmpty(path)) {
            logUploadCallBackFailed(logUploadCallBackReference, "上传日志失败,路径不对在,请检查相关的路径: " + mLogPathInjector.getLogFolderPath());
            return;
        }
        // The thread proxy is checked only after the path lookup, so an empty path is reported
        // through the callback even when no proxy is set.
        if (null == mThreadProxy) {
            throw new RuntimeException("ThreadProxy must not be null");
        }

        if (!mWXShareManager.isWeixinInstalled()) {
            logUploadCallBackFailed(logUploadCallBackReference, "没有安装微信");
            return;
        }
        mThreadProxy.execute(new Runnable() {
            @Override
            public void run() {
                mWXShareManager.shareFile(path, content);
                // Success is reported once shareFile returns, on the proxy's thread rather than
                // the caller's.
                logUploadCallBackSuccess(logUploadCallBackReference);
            }
        });
    }

    protected void logUploadCallBackFailed(WeakReference<ILogUploadCallBack> reference, String message) {
        if (reference == null || reference.get() == null) {
            return;
        }
        // get() is read again because the referent can be cleared between the two reads; the
        // second null check covers that case.
        final ILogUploadCallBack iLogUploadCallBack = reference.get();
        if (iLogUploadCallBack != null) {
            iLogUploadCallBack.failed(message);
        }
    }

    protected void logUploadCallBackSuccess(WeakReference<ILogUploadCallBack> reference) {
        if (reference == null || reference.get() == null) {
            return;
        }
        final ILogUploadCallBack iLogUploadCallBack = reference.get();
        if (iLogUploadCallBack != null) {
            iLogUploadCallBack.success();
        }
    }


}
