/*
 * Runs a batch of resource downloads as one item and reports one combined result. startDownload
 * collects the record's resources and reuses or launches one FingerResDownloadRunnable per URL
 * through FingerDownloadTaskManager. It then polls those runnables once a second on a private
 * HandlerThread. Each poll adds up the bytes downloaded against an estimated total to give a
 * percentage that never falls. The task ends as finished or failed, quitting the thread, and every
 * status change is copied into the record's downloadStatus.
 */
package com.tencent.qqlivekid.offline.service.finger;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.tencent.qqlivekid.model.ResListEntity;
import com.tencent.qqlivekid.offline.aidl.FingerDownloadRichRecord;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.Utils;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

public class FingerItemDownloadTask {

    private static final String TAG = "FingerItemDownloadTask";
    /**
     * Set by each progress poll to whether all runnables are finished, and forced by the finish
     * and error paths.
     */
    public boolean isFinished = false;
    public int state = 0;
    //0 未开始， 1 下载中 ，3下载完成， 4下载错误
    public int currentProgress;
    /**
     * Starts at 1, not 0, so the percentage division in the poll can never divide by zero;
     * startDownload resets it to 1.
     */
    public long totalSize = 1;
    public FingerDownloadRichRecord downloadRichRecord;
    /**
     * Copy-on-write, so the poll can iterate over it while cancel or the end paths clear it.
     */
    public Collection<FingerResDownloadRunnable> downloadRunnables;

    private boolean mIsCanceled = false;
    /**
     * True when an apk entry of unknown size was counted as MIN_APK_SIZE; resetTotalSize uses it
     * to replace that estimate only once.
     */
    private boolean mIsNeedResetTotalSize;
    private OnFingerItemDownloadListener mOnFingerItemDownloadListener;

    private HandlerThread mHandlerThread;
    private Handler mHandler;

    public static final int MIN_APK_SIZE = 20068552;

    /**
     * The handler thread starts at construction; cancel, finish and error quit it, and
     * startDownload creates a new one if needed.
     */
    protected FingerItemDownloadTask(FingerDownloadRichRecord recordInfo) {
        downloadRichRecord = recordInfo;
        currentProgress = 0;
        downloadRunnables = new CopyOnWriteArrayList<>();
        mHandlerThread = new HandlerThread("offlineService");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
    }

    public void cancel() {
        // Tasks that already failed or finished ignore cancel. Quitting the thread first stops
        // further progress polls before the runnables are cancelled and dropped.
        if (state != 4 && state != 3) {
            mIsCanceled = true;
            if (mHandlerThread != null) {
                mHandlerThread.quit();
                mHandlerThread = null;
            }
            if (Utils.isEmpty(downloadRunnables)) {
                return;
            }

            for (FingerResDownloadRunnable fingerResDownloadRunnable : downloadRunnables) {
                if (fingerResDownloadRunnable == null) {
                    continue;
                }
                fingerResDownloadRunnable.cancel();
            }
            downloadRunnables.clear();
        }
    }

    public int getState() {
        return state;
    }

    public void registerListener(OnFingerItemDownloadListener listener) {
        mOnFingerItemDownloadListener = listener;
    }

    /**
     * Example: a total of 1 + 20068552 from one sizeless apk, reset with 5000000, becomes 1 -
     * 20068552 + 20068552 + 5000000 = 5000001.
     */
    public void resetTotalSize(long totalSize) {
        if (mIsNeedResetTotalSize && totalSize > 0) {
            this.totalSize = this.totalSize - MIN_APK_SIZE + totalSize;
            mIsNeedResetTotalSize = false;
        }
    }

    public void resumeDownload() {
        // After a cancel, or with no runnables left, this does a full restart. Otherwise it only
        // completes the task when no non-null runnable is unfinished, and leaves unfinished work
        // to the poll that is still scheduled.
        if (mIsCanceled || Utils.isEmpty(downloadRunnables)) {
            startDownload();
            return;
        }

        boolean isAllFinish = true;
        for (FingerResDownloadRunnable fingerResDownloadRunnable : downloadRunnables) {
            if (fingerResDownloadRunnable != null && !fingerResDownloadRunnable.isFinished) {
                isAllFinish = false;
                break;
            }
        }
        if (isAllFinish) {
            onDownloadFinish();
        }
    }

    public void startDownload() {
        LogService.d(TAG, "startDownload ");
        mIsCanceled = false;
        // A missing or empty record reports success at 100 percent without starting any thread or
        // download.
        if (downloadRichRecord == null || Utils.isEmpty(downloadRichRecord.resList)) {
            onDownloadFinish();
            return;
        }

        // Recreates the thread that cancel, finish or error quit and set to null.
        if (mHandlerThread == null) {
            mHandlerThread = new HandlerThread("offlineService");
            mHandlerThread.start();
            mHandler = new Handler(mHandlerThread.getLooper());
        }

        state = 1;
        downloadRichRecord.downloadStatus = state;
        // Clearing the runnables and the total lets a restart count each resource once for this
        // run.
        downloadRunnables.clear();
        totalSize = 1;
        // Entries from resList2 are appended so they are downloaded and counted with the rest.
        if (!Utils.isEmpty(downloadRichRecord.resList2)) {
            downloadRichRecord.resList.addAll(downloadRichRecord.resList2);
        }
        for (ResListEntity entity : downloadRichRecord.resList) {
            if (entity == null) {
                continue;
            }
            calculateTotalSize(entity);
            // A runnable already registered for this URL is shared rather than started again, and
            // its bytes still count toward this task's progress.
            FingerResDownloadRunnable runnable = FingerDownloadTaskManager.getInstance()
                    .getDownloadingRunnable(entity.getUrl());
            if (runnable == null) {
                runnable = new FingerResDownloadRunnable(this, (entity));
                FingerDownloadTaskManager.getInstance().onDownloadStart(entity.getUrl(), (runnable));
                ThreadManager.getInstance().execIo(runnable);
            }
            downloadRunnables.add(runnable);
        }

        mHandler.post(mProgressRunnable);

    }

    private void calculateTotalSize(ResListEntity resEntity) {
        // Example: an apk entry with a URL and a size of 0 adds 20068552 to the total and sets the
        // reset flag; the following line then adds 0.
        if (!TextUtils.isEmpty(resEntity.getUrl())
                && resEntity.getTotalFileSize() == 0 && resEntity.isApk()) {
            totalSize += MIN_APK_SIZE;
            mIsNeedResetTotalSize = true;
        }

        totalSize += resEntity.getTotalFileSize();
    }

    /**
     * Failure resets progress to 0 and notifies the listener with false before the thread is
     * stopped.
     */
    private void onDownloadError() {
        currentProgress = 0;
        isFinished = false;
        state = 4;
        downloadRichRecord.downloadStatus = state;
        if (mOnFingerItemDownloadListener != null) {
            mOnFingerItemDownloadListener.onFinished(false);
        }
        if (mHandlerThread != null) {
            mHandlerThread.quit();
            mHandlerThread = null;
        }
        if (downloadRunnables != null) {
            downloadRunnables.clear();
        }
    }

    private void onDownloadFinish() {
        currentProgress = 100;
        isFinished = true;
        state = 3;
        if (downloadRichRecord != null) {
            downloadRichRecord.downloadStatus = state;
        }
        if (mOnFingerItemDownloadListener != null) {
            mOnFingerItemDownloadListener.onFinished(true);
        }
        if (mHandlerThread != null) {
            mHandlerThread.quit();
            mHandlerThread = null;
        }
        if (downloadRunnables != null) {
            downloadRunnables.clear();
        }
    }

    private void onProgress(int curProgress) {
        state = 1;
        downloadRichRecord.downloadStatus = state;
        if (mOnFingerItemDownloadListener != null) {
            mOnFingerItemDownloadListener.onProgress(curProgress);
        }
    }

    /**
     * Each run checks every runnable, then either schedules itself again or ends the task.
     */
    private Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            boolean allRunnableFinished = true;
            long downloadedByte = 0;
            boolean pendingCurrentTask = true;
            for (FingerResDownloadRunnable runnable : downloadRunnables) {
                downloadedByte += runnable.currentSize;
                // A single runnable in state 4 fails the whole task at once, and the remaining
                // runnables are not inspected.
                if (runnable.state == 4) {
                    onDownloadError();
                    return;
                }

                if (!runnable.isFinished) {
                    allRunnableFinished = false;
                }

                // pendingCurrentTask stays true only while no runnable is in state 200 or 0. If
                // one is, this round skips the listener callback and only keeps the state at 1.
                if (runnable.state == 200 || runnable.state == 0) {
                    pendingCurrentTask = false;
                }
            }
            isFinished = allRunnableFinished;
            // Example: 2500000 bytes downloaded of a total of 5000001 gives 250000000 / 5000001 =
            // 49.
            int currentProgress = (int)(downloadedByte * 100 / totalSize);
            // The stored progress only ever rises, so a runnable whose byte count falls cannot
            // move the reported percentage backwards.
            if (currentProgress > FingerItemDownloadTask.this.currentProgress) {
                FingerItemDownloadTask.this.currentProgress = currentProgress;
            }
            if (!allRunnableFinished) {
                if (pendingCurrentTask) {
                    onProgress(FingerItemDownloadTask.this.currentProgress);
                } else {
                    state = 1;
                    downloadRichRecord.downloadStatus = state;
                }

                // Polls again after 1000 ms until every runnable has finished or one has failed.
                mHandler.postDelayed(mProgressRunnable, 1000);
            } else {
                onDownloadFinish();
            }
        }
    };

    public interface OnFingerItemDownloadListener {
        public void onProgress(int progress);

        public void onFinished(boolean success);
    }
}
