/*
 * Single callback naming the storage id whose offline data finished loading.
 */
package com.tencent.qqlivekid.offline.interfaces;

public interface IOfflineLoadSuccessListener {
    void onOfflineLoadSuccess(String storageId);
}
