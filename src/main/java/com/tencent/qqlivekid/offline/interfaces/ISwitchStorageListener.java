/*
 * Single callback when a storage switch completes, with the storage id and an error code.
 */
package com.tencent.qqlivekid.offline.interfaces;

public interface ISwitchStorageListener {
    void onSwitchStorageCompleted(String storageId, int errorCode);
}
