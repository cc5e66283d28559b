/*
 * Holds empty hooks, each taking one query result such as a flag, count, record or storage device;
 * a subclass overrides only the ones it uses.
 */
package com.tencent.qqlivekid.offline.aidl;

public class OfflineManagerCallback {
    public void hasDownloadRecord(boolean hasDownloadRecord) {}
    public void hasDownloadingRecord(boolean hasDownloadingRecord) {}
    public void isRecordWatched(boolean isWatched) {}
    public void queryDownload(DownloadRichRecord record) {}
    public void getDownloadingCount(int count) {}
    public void isUpdated(boolean isUpdated) {}
    public void isCurrentStorageHasEnoughSpace(boolean result) {}
    public void getCurrentStorage(StorageDevice device) {}
}
