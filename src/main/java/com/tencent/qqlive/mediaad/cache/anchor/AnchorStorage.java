/*
 * Wraps one Storage instance named "qad_anchor_ad_sp_storage" behind static methods; the cache
 * code uses it to map a vid to the AnchorRequestParams (vid and cid) saved with its cache file.
 */
package com.tencent.qqlive.mediaad.cache.anchor;

import com.tencent.qqlive.qadstorage.base.QADStorageFactory;
import com.tencent.qqlive.qadstorage.base.Storage;

public class AnchorStorage {
    private static final Storage STORAGE = QADStorageFactory.newInstance("qad_anchor_ad_sp_storage");

    public static <T> T get(String key, Class<T> type) {
        return STORAGE.get(key, type);
    }

    public static String get(String key, String def) {
        return STORAGE.get(key, def);
    }

    public static <T> void put(String key, T value) {
        STORAGE.put(key, value);
    }

    public static void put(String key, String value) {
        STORAGE.put(key, value);
    }

    public static boolean contains(String key) {
        return STORAGE.contains(key);
    }

    public static void remove(String key) {
        STORAGE.remove(key);
    }
}
