/*
 * Uploads zip archives as UploadTask runs, retrying failures through IFailureTryStrategy and
 * keeping pending tasks in ITaskInfoPersist so they can be resumed later. Every upload path ends
 * in uploadFile(UploadTaskInfo, int, int, IUploadCallback). That method wraps the caller's
 * callback so the task is stored when it begins, removed on success and rewritten on failure.
 * mTaskReporters counts the archives still pending for each report id, so the all-success event
 * fires once the last one succeeds. Persistence and retry stay off when the strategy is missing or
 * closed, and persistence also needs setTaskInfoPersist first.
 */
package com.tencent.qqlive.modules.vb.logupload;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** 文件上传逻辑类 */
class FileUploader {
    private static final String TAG = "FileUploader";

    private final IFailureTryStrategy mFailureTryStrategy;
    private ITaskInfoPersist mTaskInfoPersist;
    // 每个上报事件剩余待上传成功的文件数
    private Map<String, Integer> mTaskReporters = new ConcurrentHashMap<>();

    public FileUploader(IFailureTryStrategy tryStrategy) {
        mFailureTryStrategy = tryStrategy;
    }

    public void setTaskInfoPersist(ITaskInfoPersist taskInfoPersist) {
        mTaskInfoPersist = taskInfoPersist;
    }

    /**
     * False when no strategy is given or it is closed; this one switch gates both retries and
     * every persistence call in the wrapper callback.
     */
    private boolean canRetry() {
        if (mFailureTryStrategy == null) {
            return false;
        }

        if (mFailureTryStrategy.isCloseTry()) {
            return false;
        }

        return true;
    }

    private void initTaskIdMap(String reportId, int count) {
        if (TextUtils.isEmpty(reportId)) {
            return;
        }
        Integer taskCount = mTaskReporters.get(reportId);
        // Stores a count only when none is pending, so later sub-packs of the same report do not
        // reset the countdown; counts of zero or less are never stored.
        if (taskCount == null || taskCount <= 0) {
            if (count > 0) {
                mTaskReporters.put(reportId, count);
            }
        }
    }

    /**
     * Decrements the pending count and returns true only on the call that takes it to zero,
     * removing the entry. With a count of 3, the third success returns true and any later one
     * returns false.
     */
    private boolean isUploadAllSuccess(String reportId) {
        if (TextUtils.isEmpty(reportId)) {
            return false;
        }
        Integer taskCount = mTaskReporters.get(reportId);
        if (taskCount == null || taskCount <= 0) {
            return false;
        } else {
            --taskCount;
            if (taskCount == 0) {
                mTaskReporters.remove(reportId);
                return true;
            } else {
                mTaskReporters.put(reportId, taskCount);
            }
        }

        return false;
    }

    public void uploadFile(final UploadTaskInfo taskInfo, final int count, final int index, final IUploadCallback callback) {
        final String reportId = taskInfo.getReportId();
        initTaskIdMap(reportId, count);
        UploadTask uploadTask = new UploadTask.Builder().setTaskUploadInfo(taskInfo).setUploadCallback(new IWrapUploadCallback() {
            @Override
            public void onUploadBegin(UploadTaskInfo taskInfo) {
                if (mTaskInfoPersist != null && canRetry()) {
                    mTaskInfoPersist.addTaskInfo(taskInfo);
                }
            }

            @Override
            public void onUploadSuccess(UploadTaskInfo taskInfo) {
                if (mTaskInfoPersist != null && canRetry()) {
                    mTaskInfoPersist.removeTaskInfo(taskInfo);
                }
                if (callback != null) {
                    callback.onUploadSuccess(taskInfo.getZipFileName(), count, index);
                }
                // 上传成功的事件
                VBLogReporter.reportUploadResult(true, taskInfo);
                // Checked after the per-archive callback and result event, so the all-success
                // event is reported last.
                if (isUploadAllSuccess(reportId)) {
                    VBLogReporter.reportAllUploadSuccessEvent(reportId);
                }
            }

            @Override
            public void onUploadFail(UploadTask uploadTask, UploadTaskInfo taskInfo) {
                // 上传失败的事件
                VBLogReporter.reportUploadResult(false, taskInfo);
                // The record is rewritten before the retry decision, so it stays pending for
                // executeAllUnfinishedTask whether or not a retry follows.
                if (mTaskInfoPersist != null && canRetry()) {
                    mTaskInfoPersist.updateTaskInfo(taskInfo);
                }
                // A retry re-runs the same task with this same wrapper, so the caller's
                // onUploadFail is reached only when the strategy declines another try.
                if (uploadTask != null && canRetry() && mFailureTryStrategy.isMatch(taskInfo)) {
                    taskInfo.incrementTryTime();
                    uploadTask.execute();
                } else {
                    if (callback != null) {
                        callback.onUploadFail(taskInfo.getZipFileName(), index);
                    }
                }
            }
        }).build();

        uploadTask.execute();
    }

    public void uploadFile(String zipFileName, String reportId, int logType, Map<String, String> params, int count, int index, IUploadCallback
            callback) {
        // The key is the persistence key: report id "r" with index 2 gives "r2".
        UploadTaskInfo uploadTaskInfo = new UploadTaskInfo()
                .setReportId(reportId)
                .setLogType(logType)
                .setParams(params)
                .setZipFileName(zipFileName)
                .setKey(reportId + index)
                .setCurrentUploadIndex(index)
                .setTotalUploadCount(count);

        uploadFile(uploadTaskInfo, count, index, callback);
    }

    /** 执行上传功能 */
    public void uploadFile(UploadTaskInfo taskInfo, IUploadCallback callback) {
        if (taskInfo == null) {
            return;
        }
        // Count and index come from the stored task info, which is how resumed tasks rejoin their
        // report's countdown.
        uploadFile(taskInfo, taskInfo.getTotalUploadCount(), taskInfo.getCurrentUploadIndex(), callback);
    }

    /** 异步接口 */
    public void asyncUploadFile(final String zipFileName, final String reportId, final int logType, final Map<String, String> params, final int count,
                                final int index, final IUploadCallback callback) {
        LogUploadManager.getInstance().executeThreadRunnable(new Runnable() {
            @Override
            public void run() {
                uploadFile(zipFileName, reportId, logType, params, count, index, callback);
            }
        });
    }

    public void asyncUploadFile(final UploadTaskInfo taskInfo, final IUploadCallback callback) {
        LogUploadManager.getInstance().executeThreadRunnable(new Runnable() {
            @Override
            public void run() {
                uploadFile(taskInfo, callback);
            }
        });
    }

    /** 批量执行上传功能 */
    public void uploadBatchFiles(List<UploadTaskInfo> taskLists, IUploadCallback callback) {
        // Each task carries its own count and index, so one batch may mix several reports.
        for (UploadTaskInfo taskInfo : taskLists) {
            uploadFile(taskInfo, callback);
        }
    }

    /** 异步接口 */
    public void asyncUploadBatchFiles(final List<UploadTaskInfo> taskLists, final IUploadCallback callback) {
        LogUploadManager.getInstance().executeThreadRunnable(new Runnable() {
            @Override
            public void run() {
                uploadBatchFiles(taskLists, callback);
            }
        });
    }

    /** 重新执行持久层中未完成的任务 */
    public void executeAllUnfinishedTask(final IUploadCallback callback) {
        // Needs both a persistence layer and an open retry strategy; otherwise stored tasks are
        // left untouched.
        if (mTaskInfoPersist == null) {
            return;
        }

        if (!canRetry()) {
            return;
        }

        List<UploadTaskInfo> uploadTaskInfoList = getValidUnFinishList();
        for (UploadTaskInfo uploadTaskInfo : uploadTaskInfoList) {
            if (uploadTaskInfo == null) {
                continue;
            }
            // Tasks the strategy gives up on are removed from storage instead of uploaded.
            if (mFailureTryStrategy.isDeleteTask(uploadTaskInfo)) {
                mTaskInfoPersist.removeTaskInfo(uploadTaskInfo);
                continue;
            }
            // Counted as a try before uploading, so each resume raises the try count the strategy
            // sees.
            uploadTaskInfo.incrementTryTime();
            uploadFile(uploadTaskInfo, callback);
        }
    }

    /** 获取持久层中有效的未完成的任务列表 */
    public List<UploadTaskInfo> getValidUnFinishList() {
        // Calling this alone also prunes storage: entries whose zip is missing or empty are
        // removed.
        List<UploadTaskInfo> validUnfinishedList = new ArrayList<>();
        if (mTaskInfoPersist == null) {
            return validUnfinishedList;
        }
        List<UploadTaskInfo> uploadTaskInfoList = mTaskInfoPersist.getAllTaskInfo();
        if (uploadTaskInfoList == null || uploadTaskInfoList.isEmpty()) {
            return validUnfinishedList;
        }
        for (UploadTaskInfo uploadTaskInfo : uploadTaskInfoList) {
            if (isValid(uploadTaskInfo)) {
                validUnfinishedList.add(uploadTaskInfo);
            } else {
                mTaskInfoPersist.removeTaskInfo(uploadTaskInfo);
            }
        }
        return validUnfinishedList;
    }

    /** 判断任务是否是有效的任务 */
    public boolean isValid(UploadTaskInfo uploadTaskInfo) {
        // Valid means the stored zip name is the path of an existing file of non-zero length.
        if (uploadTaskInfo == null) {
            return false;
        }

        if (TextUtils.isEmpty(uploadTaskInfo.getZipFileName())) {
            return false;
        }

        File file = new File(uploadTaskInfo.getZipFileName());
        if (file.exists() && file.length() != 0) {
            return true;
        }
        return false;
    }
}
