/*
 * Implements IVBKVService by forwarding each call unchanged to one VBMMKV store created from a
 * file name. Construction calls the protected init hook, and subclasses override it to supply a
 * different kind of store. None of the methods check mVBMMKV for null, so the store must exist
 * before any call. Only listener registration is synchronized on the service; every other method
 * relies on the store's own thread handling.
 */
package com.tencent.qqlive.modules.vb.kv.service;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.kv.adapter.VBMMKV;
import com.tencent.qqlive.modules.vb.kv.adapter.VBMMKVFactory;
import com.tencent.qqlive.modules.vb.kv.export.OnGetValueListener;
import com.tencent.qqlive.modules.vb.kv.export.OnPutValueListener;
import com.tencent.qqlive.modules.vb.kv.export.OnValueChangeListener;
import com.tencent.raft.raftannotation.RServiceImpl;

import java.util.Set;

@RServiceImpl(
    bindInterface = IVBKVService.class
)
public class VBMMKVService implements IVBKVService {

    /**
     * This is the only state. It is set once during construction, by init here or by a subclass,
     * and every method reads it.
     */
    protected VBMMKV mVBMMKV;

    /**
     * Opens the store named by VBKVServiceInitTask.getDefaultKVFileName. The init task's global
     * context must already be available.
     */
    public VBMMKVService() {
        this(VBKVServiceInitTask.getDefaultKVFileName());
    }

    @Override
    public String[] allKeys() {
        return mVBMMKV.allKeys();
    }

    @Override
    public void apply() {
        mVBMMKV.apply();
    }

    @Override
    public void clear() {
        mVBMMKV.clear();
    }

    @Override
    public void commit() {
        mVBMMKV.commit();
    }

    @Override
    public boolean containsKey(String key) {
        return mVBMMKV.containsKey(key);
    }

    @Override
    public long count() {
        return mVBMMKV.count();
    }

    @Override
    public boolean getBool(String key, boolean defaultValue) {
        return mVBMMKV.getBool(key, defaultValue);
    }

    @Override
    public byte[] getBytes(String key) {
        return mVBMMKV.getBytes(key);
    }

    @Override
    public double getDouble(String key, double defaultValue) {
        return mVBMMKV.getDouble(key, defaultValue);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return mVBMMKV.getFloat(key, defaultValue);
    }

    @Override
    public int getInteger(String key, int defaultValue) {
        return mVBMMKV.getInteger(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return mVBMMKV.getLong(key, defaultValue);
    }

    @Override
    public String getName() {
        return mVBMMKV.getName();
    }

    /**
     * The value type is passed explicitly so the store can rebuild the object; the result arrives
     * through the listener instead of a return value.
     */
    @Override
    public <T> void getObjAsync(String key, Class<T> classType,
                                OnGetValueListener<T> listener) {
        mVBMMKV.getObjAsync(key, classType, listener);
    }

    @Override
    public <T> T getObjSync(String key, Class<T> classType) {
        return mVBMMKV.getObjSync(key, classType);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return mVBMMKV.getString(key, defaultValue);
    }

    /**
     * defaultValues may be null. The store decides what comes back when the key is missing.
     */
    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defaultValues) {
        return mVBMMKV.getStringSet(key, defaultValues);
    }

    /**
     * Copies entries from the given SharedPreferences into this store.
     */
    @Override
    public void importFromSharedPreferences(SharedPreferences preferences) {
        mVBMMKV.importFromSharedPreferences(preferences);
    }

    /**
     * This is called from the constructor before any subclass fields are initialised. An override
     * must therefore assign mVBMMKV itself and must not depend on subclass state.
     */
    protected void init(String fileName) {
        mVBMMKV = VBMMKVFactory.create(fileName);
    }

    /**
     * lock, tryLock and unlock go straight to the store. A caller that gets true from tryLock, or
     * that calls lock, is expected to call unlock.
     */
    @Override
    public void lock() {
        mVBMMKV.lock();
    }

    @Override
    public void put(@NonNull String key, String value) {
        mVBMMKV.put(key, value);
    }

    @Override
    public void putObjAsync(@NonNull String key, Object obj, OnPutValueListener listener) {
        mVBMMKV.putObjAsync(key, obj, listener);
    }

    @Override
    public void putObjSync(@NonNull String key, Object obj) {
        mVBMMKV.putObjSync(key, obj);
    }

    @Override
    public void putStringSet(@NonNull String key, @Nullable Set<String> values) {
        mVBMMKV.putStringSet(key, values);
    }

    /**
     * Synchronized together with unRegisterListener, so a register and an unregister on the same
     * service cannot run at the same time. The returned flag comes from the store.
     */
    @Override
    public synchronized boolean registerListener(OnValueChangeListener listener) {
        return mVBMMKV.register(listener);
    }

    @Override
    public void remove(String key) {
        mVBMMKV.remove(key);
    }

    @Override
    public void trim() {
        mVBMMKV.trim();
    }

    @Override
    public boolean tryLock() {
        return mVBMMKV.tryLock();
    }

    @Override
    public synchronized boolean unRegisterListener(OnValueChangeListener listener) {
        return mVBMMKV.unRegister(listener);
    }

    @Override
    public void unlock() {
        mVBMMKV.unlock();
    }

    /**
     * The package-private constructor lets a subclass name its own store. It runs the overridable
     * init straight away.
     */
    VBMMKVService(String fileName) {
        init(fileName);
    }

    @Override
    public void put(@NonNull String key, int value) {
        mVBMMKV.put(key, value);
    }

    /**
     * The isSyncTrigger overloads pass the flag through untouched. Its effect on listener
     * notification is decided by the store.
     */
    @Override
    public void putObjAsync(@NonNull String key, Object obj, OnPutValueListener listener, boolean isSyncTrigger) {
        mVBMMKV.putObjAsync(key, obj, listener, isSyncTrigger);
    }

    @Override
    public void putObjSync(@NonNull String key, Object obj, boolean isSyncTrigger) {
        mVBMMKV.putObjSync(key, obj, isSyncTrigger);
    }

    @Override
    public void putStringSet(@NonNull String key, @Nullable Set<String> value, boolean isSyncTrigger) {
        mVBMMKV.putStringSet(key, value, isSyncTrigger);
    }

    @Override
    public void put(@NonNull String key, long value) {
        mVBMMKV.put(key, value);
    }

    @Override
    public void put(@NonNull String key, float value) {
        mVBMMKV.put(key, value);
    }

    @Override
    public void put(@NonNull String key, double value) {
        mVBMMKV.put(key, value);
    }


    @Override
    public void put(@NonNull String key, boolean value) {
        mVBMMKV.put(key, value);
    }


    @Override
    public void put(@NonNull String key, byte[] value) {
        mVBMMKV.put(key, value);
    }

    /**
     * Every put overload forwards both the key and the value unchanged. The key is marked
     * non-null, but it is not checked here.
     */
    @Override
    public void put(@NonNull String key, String value, boolean isSyncTrigger) {
        mVBMMKV.put(key, value, isSyncTrigger);
    }

    @Override
    public void put(@NonNull String key, int value, boolean isSyncTrigger) {
        mVBMMKV.put(key, value, isSyncTrigger);
    }

    @Override
    public void put(@NonNull String key, long value, boolean isSyncTrigger) {
        mVBMMKV.put(key, value, isSyncTrigger);
    }

    @Override
    public void put(@NonNull String key, float value, boolean isSyncTrigger) {
        mVBMMKV.put(key, value, isSyncTrigger);
    }

    @Override
    public void put(@NonNull String key, double value, boolean isSyncTrigger) {
        mVBMMKV.put(key, value, isSyncTrigger);
    }


    @Override
    public void put(@NonNull String key, boolean value, boolean isSyncTrigger) {
        mVBMMKV.put(key, value, isSyncTrigger);
    }

    /**
     * A single byte can be stored only through this overload, which also takes the isSyncTrigger
     * flag.
     */
    @Override
    public void put(@NonNull String key, byte value, boolean isSyncTrigger) {
        mVBMMKV.put(key, value, isSyncTrigger);
    }


    @Override
    public void put(@NonNull String key, byte[] value, boolean isSyncTrigger) {
        mVBMMKV.put(key, value, isSyncTrigger);
    }
}
