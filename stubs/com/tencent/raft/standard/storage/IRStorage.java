// Stand-in for the RAFT service framework (com.tencent.raft), which can't be had. Its build-time
// registry of @RServiceImpl classes is written out here by hand; services are made on first use.
package com.tencent.raft.standard.storage;

public interface IRStorage {
    String getString(String key, String defaultValue);

    void putString(String key, String value);

    interface IRStorageFactory {
        IRStorage createIRStorage(String storageId);
    }
}
