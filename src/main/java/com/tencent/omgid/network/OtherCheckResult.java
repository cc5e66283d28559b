package com.tencent.omgid.network;

import com.tencent.omgid.storage.StorageManager;

/**
 * The check of the other (business) id kept in one local storage.
 */
public class OtherCheckResult extends CheckResult2 {
    public OtherCheckResult(StorageManager store, int storageType) {
        super(store, 1, storageType);
    }
}
