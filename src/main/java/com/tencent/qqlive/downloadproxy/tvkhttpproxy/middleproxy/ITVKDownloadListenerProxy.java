/*
 * Most callbacks name the record by its id and carry a reserve string. Each of the four failed-to
 * variants adds an error code before it. Beyond add, start, stop, remove and finish, the interface
 * also reports progress, errors, offline library loading, network changes, process updates,
 * verification failures and storage switching.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.middleproxy;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;

/**
 * The offline download events, passed from the offline manager to the app's download listener.
 */
public interface ITVKDownloadListenerProxy {
    void onDownloadStateChanged(String recordId, int state, String reserve);

    void onDownloadRemoved(String recordId, String reserve);

    void onDownloadFailedToRemove(String recordId, int errorCode, String reserve);

    void onDownloadStarted(String recordId, String reserve);

    void onDownloadFailedToStart(String recordId, int errorCode, String reserve);

    void onDownloadStoped(String recordId, String reserve);

    void onDownloadFailedToStop(String recordId, int errorCode, String reserve);

    void onDownloadFinish(String recordId, String reserve);

    void onDownloadAdded(String recordId, String reserve);

    void onDownloadFailedToAdd(String recordId, int errorCode, String reserve);

    /**
     * Sizes come as longs and the duration as an int, all for the one record.
     */
    void onDownloadProgress(String recordId, long downloadedSize, int duration, long totalSize, String reserve);

    void onDownloadError(String recordId, int errorCode, String reserve);

    /**
     * This callback and the two storage-switch ones identify the download by a guid, not by a
     * record id.
     */
    void loadOfflineSuccess(String guid);

    void onDownloadFacadeNetworkChange(int netChangeType);

    /**
     * Reports the move from preProcess to postProcess, with an error code, the ext text and the
     * record object itself.
     */
    void onUpdateProcessChanged(int preProcess, int postProcess, int errorCode, String ext,
            IVBDownloadRecord downloadWrapper);

    void onVerifyOfflineFailed(String recordId, int errorCode, long totalSize);

    void switchvideoStorageSuccess(String guid);

    void switchVideoStorageFailded(String guid, int errCode);
}
