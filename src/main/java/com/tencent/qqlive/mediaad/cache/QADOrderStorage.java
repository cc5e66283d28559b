/*
 * Keeps one wrapper per storage name around a Storage made by QADStorageFactory and passes reads,
 * writes and removals straight through. getInstance creates each wrapper on first request, and
 * later calls return that same object. Only contains checks for a null Storage; every other method
 * calls it directly.
 */
package com.tencent.qqlive.mediaad.cache;

import com.tencent.qqlive.qadstorage.base.QADStorageFactory;
import com.tencent.qqlive.qadstorage.base.Storage;

import java.util.HashMap;

public class QADOrderStorage {

    /**
     * Static map holding one wrapper per storage name; entries are never removed.
     */
    private static HashMap<String, QADOrderStorage> sOrderStorageMap = new HashMap<>();

    private Storage STORAGE;

    private QADOrderStorage(String sStorageName) {
        STORAGE = QADStorageFactory.newInstance(sStorageName);
    }

    /**
     * Check and insert are not synchronized, so only the first wrapper created for a name is
     * reused on later calls.
     */
    public static QADOrderStorage getInstance(String storageName) {
        if (!sOrderStorageMap.containsKey(storageName)) {
            sOrderStorageMap.put(storageName, new QADOrderStorage(storageName));
        }

        return sOrderStorageMap.get(storageName);
    }

    public boolean contains(String sKey) {
        return STORAGE != null && STORAGE.contains(sKey);
    }

    public String get(String sKey, String sdefValue) {
        return STORAGE.get(sKey, sdefValue);
    }

    public void put(String sKey, String sValue) {
        STORAGE.put(sKey, sValue);
    }

    public void remove(String sKey) {
        STORAGE.remove(sKey);
    }

    public <T> T get(String sKey, Class<T> tClass) {
        return STORAGE.get(sKey, tClass);
    }

    public <T> void put(String sKey, T tValue) {
        STORAGE.put(sKey, tValue);
    }

    /**
     * The typed overloads pick the Storage method by the default value's type, so get(key, 0L)
     * reads a long.
     */
    public long get(String sKey, long lValue) {
        return STORAGE.get(sKey, lValue);
    }

    public void put(String sKey, long lValue) {
        STORAGE.put(sKey, lValue);
    }

}
