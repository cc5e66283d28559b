/*
 * Builds a new download database manager on every call, with nothing cached: a proxy bound to the
 * given download manager, or a per-device manager, general or finger, for one storage device. Both
 * per-device managers are always built on the application context, never on a caller's context.
 */
package com.tencent.qqlivekid.offline.service.database;

import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.offline.aidl.StorageDevice;
import com.tencent.qqlivekid.offline.service.manager.QQLiveDownloadManager;

/**
 * Makes the download databases: the proxy that follows the current storage device, and the
 * database of one device.
 */
public class DownloadDbManagerFactory {

    public static IDownloadDbManager createDownloadDbManager(QQLiveDownloadManager downloadManager) {
        return new DownloadDbManagerProxy(downloadManager);
    }

    public static IDownloadDbManager createSingleDownloadDbManager(StorageDevice storageDevice) {
        return new SingleDownloadDbManager(QQLiveKidApplication.getAppContext(), storageDevice);
    }

    /**
     * Returns the concrete finger type, not the IDownloadDbManager interface that the other two
     * methods return.
     */
    public static FingerSingleDownloadDbManager createFingerSingleDownloadDbManager(StorageDevice storageDevice) {
        return new FingerSingleDownloadDbManager(QQLiveKidApplication.getAppContext(), storageDevice);
    }
}
