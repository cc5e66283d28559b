/*
 * Creates and starts FingerItemDownloadTask objects from either a list of resource entities or a
 * ready-made FingerDownloadRichRecord, optionally attaching a listener first. It is also a
 * process-wide registry from resource URL to the FingerResDownloadRunnable currently downloading
 * it. Tasks query that registry in their startDownload, so a URL already in progress is joined
 * instead of downloaded a second time. Entries enter through onDownloadStart and leave through
 * onDownloadStop.
 */
package com.tencent.qqlivekid.offline.service.finger;

import com.tencent.qqlivekid.config.utils.ConfigUtil;
import com.tencent.qqlivekid.model.ResListEntity;
import com.tencent.qqlivekid.offline.aidl.FingerDownloadRichRecord;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class FingerDownloadTaskManager {
    /**
     * Volatile is required by the double-checked locking in getInstance, so no thread can see a
     * reference to a partly constructed instance.
     */
    private static volatile FingerDownloadTaskManager sInstance;

    /**
     * Keyed by resource URL; a concurrent map because tasks on different threads read and write
     * it.
     */
    private ConcurrentHashMap<String, FingerResDownloadRunnable> mDownloadingList = new ConcurrentHashMap<>();

    public static FingerDownloadTaskManager getInstance() {
        if (sInstance == null) {
            synchronized (FingerDownloadTaskManager.class) {
                if (sInstance == null) {
                    sInstance = new FingerDownloadTaskManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Only entities accepted by ConfigUtil.isIfAvailable are copied into the new record. An input
     * with none accepted yields an empty resList, which the task completes at once when started.
     */
    private FingerItemDownloadTask generateDownloadTask(List<ResListEntity> entities) {
        FingerDownloadRichRecord record = new FingerDownloadRichRecord();

        for (ResListEntity item : entities) {
            if (ConfigUtil.isIfAvailable(item)) {
                record.resList.add(item);
            }
        }

        return new FingerItemDownloadTask(record);
    }

    private FingerItemDownloadTask generateDownloadTask(FingerDownloadRichRecord record) {
        return new FingerItemDownloadTask(record);
    }

    /**
     * A null result means no download for this URL is registered, and the caller then creates and
     * executes a new runnable.
     */
    protected FingerResDownloadRunnable getDownloadingRunnable(String url) {
        return mDownloadingList.get(url);
    }

    protected void onDownloadStart(String url, FingerResDownloadRunnable runnable) {
        mDownloadingList.put(url, runnable);
    }

    protected void onDownloadStop(String url) {
        mDownloadingList.remove(url);
    }

    public FingerItemDownloadTask startDownload(List<ResListEntity> resList) {
        FingerItemDownloadTask task = generateDownloadTask(resList);
        task.startDownload();

        return task;
    }

    /**
     * The listener is registered before the task starts, so even an immediate completion of an
     * empty record reaches it.
     */
    public FingerItemDownloadTask startDownload(List<ResListEntity> entities,
            FingerItemDownloadTask.OnFingerItemDownloadListener listener) {
        FingerItemDownloadTask task = generateDownloadTask(entities);
        task.registerListener(listener);
        task.startDownload();

        return task;
    }

    /**
     * A null record returns null without building a task, so no HandlerThread is started for it.
     */
    public FingerItemDownloadTask startDownload(FingerDownloadRichRecord record) {
        if (record == null) {
            return null;
        }
        FingerItemDownloadTask task = generateDownloadTask(record);
        task.startDownload();

        return task;
    }

    public FingerItemDownloadTask startDownload(FingerDownloadRichRecord record,
            FingerItemDownloadTask.OnFingerItemDownloadListener listener) {
        if (record == null) {
            return null;
        }
        FingerItemDownloadTask task = generateDownloadTask(record);
        task.registerListener(listener);
        task.startDownload();

        return task;
    }
}
