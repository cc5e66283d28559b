/*
 * Declares a key-value store with put and get pairs for String, boolean, int, long, float and
 * generic object values. ReportManager keeps report events in one, as JSON text keyed by event id.
 */
package com.tencent.qqlive.qadstorage.base;

/**
 * A key-value store of the ad modules.
 */
public interface Storage {
    void clear();

    boolean contains(String key);

    String[] getAllKeys();

    void put(String key, String value);

    /**
     * A null default needs a (String) cast, because a bare null also fits the generic get(String,
     * Class).
     */
    String get(String key, String defaultValue);

    void remove(String key);

    void put(String key, boolean value);

    boolean get(String key, boolean defaultValue);

    void put(String key, int value);

    int get(String key, int defaultValue);

    void put(String key, long value);

    long get(String key, long defaultValue);

    void put(String key, float value);

    float get(String key, float defaultValue);

    <T> void put(String key, T value);

    <T> T get(String key, Class<T> classOfT);
}
