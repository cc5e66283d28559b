/*
 * Defines the contract of a key-value store service, which VBKVServiceFactory opens on a given
 * file name. The typed getters mostly take a default value. Writes come as put calls, plus
 * overloads that add an isSyncTrigger flag. Objects can be read and written either on the calling
 * thread or in the background, with the result delivered through a listener. OnValueChangeListener
 * objects can be registered to follow single keys.
 */
package com.tencent.qqlive.modules.vb.kv.service;

import android.content.SharedPreferences;
import com.tencent.qqlive.modules.vb.kv.export.OnGetValueListener;
import com.tencent.qqlive.modules.vb.kv.export.OnPutValueListener;
import com.tencent.qqlive.modules.vb.kv.export.OnValueChangeListener;
import java.util.Set;

/**
 * The key-value store service: typed values under string keys, with change listeners.
 */
public interface IVBKVService {
    String[] allKeys();

    void apply();

    void clear();

    void commit();

    boolean containsKey(String key);

    long count();

    boolean getBool(String key, boolean defaultValue);

    /**
     * getBytes is the only getter here that takes no default value.
     */
    byte[] getBytes(String key);

    double getDouble(String key, double defaultValue);

    float getFloat(String key, float defaultValue);

    int getInteger(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    String getName();

    <T> void getObjAsync(String key, Class<T> classType, OnGetValueListener<T> listener);

    <T> T getObjSync(String key, Class<T> classType);

    String getString(String key, String defaultValue);

    Set<String> getStringSet(String key, Set<String> defaultValues);

    void importFromSharedPreferences(SharedPreferences preferences);

    void lock();

    void put(String key, String value);

    /**
     * Does the same write as putObjSync, but the listener is told with the key and value once the
     * background write is stored.
     */
    void putObjAsync(String key, Object obj, OnPutValueListener listener);

    void putObjSync(String key, Object obj);

    void putStringSet(String key, Set<String> values);

    boolean registerListener(OnValueChangeListener listener);

    void remove(String key);

    void trim();

    boolean tryLock();

    boolean unRegisterListener(OnValueChangeListener listener);

    void unlock();

    void put(String key, int value);

    /**
     * The overloads from here on add isSyncTrigger to the matching calls above; their other
     * arguments are the same.
     */
    void putObjAsync(String key, Object obj, OnPutValueListener listener, boolean isSyncTrigger);

    void putObjSync(String key, Object obj, boolean isSyncTrigger);

    void putStringSet(String key, Set<String> value, boolean isSyncTrigger);

    void put(String key, long value);

    void put(String key, float value);

    void put(String key, double value);

    void put(String key, boolean value);

    void put(String key, byte[] value);

    void put(String key, String value, boolean isSyncTrigger);

    void put(String key, int value, boolean isSyncTrigger);

    void put(String key, long value, boolean isSyncTrigger);

    void put(String key, float value, boolean isSyncTrigger);

    void put(String key, double value, boolean isSyncTrigger);

    void put(String key, boolean value, boolean isSyncTrigger);

    /**
     * This is the only byte write; there is no put(String, byte) without the flag.
     */
    void put(String key, byte value, boolean isSyncTrigger);

    void put(String key, byte[] value, boolean isSyncTrigger);
}
