/*
 * A static wrapper around one shared Storage named for preroll ads, so every caller reads and
 * writes the same store. It offers string and typed get and put, plus contains and remove.
 * FIRST_ORDER_SHOW_DAY is a key kept here for callers to use.
 */
package com.tencent.qqlive.mediaad.cache.preroll;

import com.tencent.qqlive.qadstorage.base.QADStorageFactory;
import com.tencent.qqlive.qadstorage.base.Storage;

public class PrerollStorage {
    private static final Storage STORAGE = QADStorageFactory.newInstance("qad_preroll_ad_sp_storage");
    /**
     * This is only a key constant; this class never reads or writes it itself.
     */
    public static final String FIRST_ORDER_SHOW_DAY = "first_order_show_day";

    public static void put(String key, String value) {
        STORAGE.put(key, value);
    }

    public static String get(String key, String defaultValue) {
        return STORAGE.get(key, defaultValue);
    }

    public static boolean contains(String key) {
        return STORAGE.contains(key);
    }

    public static void remove(String key) {
        STORAGE.remove(key);
    }

    public static <T> T get(final String key, final Class<T> clazz) {
        return STORAGE.get(key, clazz);
    }

    public static <T> void put(final String key, final T value) {
        STORAGE.put(key, value);
    }
}
