/*
 * Static key-value store backed by one Storage instance that QADStorageFactory creates under the
 * name qad_core_sp_storage. It offers contains and remove, plus typed get and put overloads for
 * String, boolean, int, long and float. Every method delegates straight to that instance, so all
 * callers share the same store.
 */
package com.tencent.qqlive.qadstorage;

import com.tencent.qqlive.qadstorage.base.QADStorageFactory;
import com.tencent.qqlive.qadstorage.base.Storage;

/**
 * QADStorage 应用一些基础的存储。
 */
public class QADStorage {



    /**
     * Created during class initialization, so the first use of any method builds the store.
     */
    private static final Storage STORAGE = QADStorageFactory.newInstance(
            "qad_core_sp_storage");

    public static boolean contains(final String key) {
        return STORAGE.contains(key);
    }

    public static String get(final String key, final String defaultValue) {
        return STORAGE.get(key, defaultValue);
    }

    public static void put(final String key, final String value) {
        STORAGE.put(key, value);
    }

    public static void remove(final String key) {
        STORAGE.remove(key);
    }

    /**
     * The overload is picked by the default's static type: 0 selects the int version and 0L the
     * long one, so a value should be read with the type it was written with.
     */
    public static boolean get(final String key, final boolean defaultValue) {
        return STORAGE.get(key, defaultValue);
    }

    public static void put(final String key, final boolean value) {
        STORAGE.put(key, value);
    }

    public static int get(final String key, final int defaultValue) {
        return STORAGE.get(key, defaultValue);
    }

    public static void put(final String key, final int value) {
        STORAGE.put(key, value);
    }

    public static long get(final String key, final long defaultValue) {
        return STORAGE.get(key, defaultValue);
    }

    public static void put(final String key, final long value) {
        STORAGE.put(key, value);
    }

    public static float get(final String key, final float defaultValue) {
        return STORAGE.get(key, defaultValue);
    }

    public static void put(final String key, final float value) {
        STORAGE.put(key, value);
    }
}
