package com.tencent.omgid.network;

import com.tencent.omgid.storage.StorageManager;

/**
 * The check of the omgid kept in one local storage.
 */
public class OmgidCheckResult extends CheckResult2 {
    public OmgidCheckResult(StorageManager store, int storageType) {
        super(store, 0, storageType);
    }
}
