/*
 * Wraps one named MMKV store for typed reads and writes, and tells in-process listeners and, when
 * asked, other processes about each write. Every put follows the same path. It encodes into MMKV,
 * and any exception becomes a false result that goes to the exception callback. It then notifies
 * the observers whose key matches, with success or failure. Only after a successful write does it
 * send a broadcast naming the store, the key and a value-type tag. Objects are stored as Gson JSON
 * strings, and the async variants run the sync ones through the injected thread proxy.
 */
package com.tencent.qqlive.modules.vb.kv.adapter;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.tencent.qqlive.modules.vb.kv.export.OnGetValueListener;
import com.tencent.qqlive.modules.vb.kv.export.OnPutValueListener;
import com.tencent.qqlive.modules.vb.kv.export.OnValueChangeListener;

import java.util.Set;

/**
 * Observers inherited from Observable are matched to writes by their key field, as done in
 * notifyObserver.
 */
public class VBMMKV extends Observable<OnValueChangeListener> {
    protected IVBKVCrossProcessBroadcast mCrossProcessBroadcastImpl;
    protected String mCurrentProcessName;
    protected IExceptionCallback mExceptionCallbackImpl;
    protected String mName;
    protected MMKV mmkv;
    protected IThreadProxy mThreadProxy;

    /**
     * Uses the default cross-process broadcaster; the other constructor lets a caller inject its
     * own.
     */
    VBMMKV(String name, String currentProcessName, IThreadProxy threadProxy, IExceptionCallback exceptionCallback) {
        this(name, currentProcessName, threadProxy, new VBKVCrossProcessBroadcastImpl(), exceptionCallback);
    }

    VBMMKV(String name, String currentProcessName, IThreadProxy threadProxy, IVBKVCrossProcessBroadcast crossProcessBroadcastImpl, IExceptionCallback exceptionCallback) {
        init(name, currentProcessName, threadProxy, crossProcessBroadcastImpl, exceptionCallback);
    }

    /**
     * Protected so a subclass can set the fields its own way; the MMKV store is opened here by
     * name, so every VBMMKV built with the same name reads and writes the same store.
     */
    protected void init(String name, String currentProcessName, IThreadProxy threadProxy, IVBKVCrossProcessBroadcast crossProcessBroadcastImpl, IExceptionCallback exceptionCallback) {
        this.mName = name;
        this.mCurrentProcessName = currentProcessName;
        this.mmkv = MMKV.mmkvWithID(name, 2);
        this.mThreadProxy = threadProxy;
        this.mCrossProcessBroadcastImpl = crossProcessBroadcastImpl;
        this.mExceptionCallbackImpl = exceptionCallback;
    }

    public String getName() {
        return this.mName;
    }

    public long count() {
        return this.mmkv.count();
    }

    public String[] allKeys() {
        return this.mmkv.allKeys();
    }

    public boolean containsKey(String key) {
        return this.mmkv.containsKey(key);
    }

    public int getInteger(String key, int defaultValue) {
        return this.mmkv.getInt(key, defaultValue);
    }

    /**
     * Unlike the other two-argument put overloads, which pass false, this one broadcasts to other
     * processes on every successful write.
     */
    public void put(@NonNull String key, int value) {
        boolean success;
        try {
            success = this.mmkv.encode(key, value);
        } catch (Exception e) {
            success = false;
            this.mExceptionCallbackImpl.exception(e);
        }
        // Observers are told before the broadcast goes out, and they are told on failure as well
        // as on success.
        notifyObserver(key, Integer.valueOf(value), this.mCurrentProcessName, success);
        if (success) {
            this.mCrossProcessBroadcastImpl.sendBasicValueChangeBroadcast(this.mName, key, "value_type_int");
        }
    }

    public void put(@NonNull String key, int value, boolean notifyCrossProcess) {
        boolean success;
        try {
            success = this.mmkv.encode(key, value);
        } catch (Exception e) {
            success = false;
            this.mExceptionCallbackImpl.exception(e);
        }
        notifyObserver(key, Integer.valueOf(value), this.mCurrentProcessName, success);
        if (success && notifyCrossProcess) {
            this.mCrossProcessBroadcastImpl.sendBasicValueChangeBroadcast(this.mName, key, "value_type_int");
        }
    }

    public long getLong(String key, long defaultValue) {
        return this.mmkv.getLong(key, defaultValue);
    }

    /**
     * Defaults to no cross-process broadcast; the same holds for the boolean, float, double,
     * String and byte[] overloads below.
     */
    public void put(@NonNull String key, long value) {
        put(key, value, false);
    }

    public void put(@NonNull String key, long value, boolean notifyCrossProcess) {
        boolean success;
        try {
            success = this.mmkv.encode(key, value);
        } catch (Exception e) {
            success = false;
            this.mExceptionCallbackImpl.exception(e);
        }
        notifyObserver(key, Long.valueOf(value), this.mCurrentProcessName, success);
        if (success && notifyCrossProcess) {
            this.mCrossProcessBroadcastImpl.sendBasicValueChangeBroadcast(this.mName, key, "value_type_long");
        }
    }

    public boolean getBool(String key, boolean defaultValue) {
        return this.mmkv.getBoolean(key, defaultValue);
    }

    public void put(@NonNull String key, boolean value) {
        put(key, value, false);
    }

    public void put(@NonNull String key, boolean value, boolean notifyCrossProcess) {
        boolean success;
        try {
            success = this.mmkv.encode(key, value);
        } catch (Exception e) {
            success = false;
            this.mExceptionCallbackImpl.exception(e);
        }
        notifyObserver(key, Boolean.valueOf(value), this.mCurrentProcessName, success);
        if (success && notifyCrossProcess) {
            this.mCrossProcessBroadcastImpl.sendBasicValueChangeBroadcast(this.mName, key, "value_type_boolean");
        }
    }

    public float getFloat(String key, float defaultValue) {
        return this.mmkv.getFloat(key, defaultValue);
    }

    public void put(@NonNull String key, float value) {
        put(key, value, false);
    }

    public void put(@NonNull String key, float value, boolean notifyCrossProcess) {
        boolean success;
        try {
            success = this.mmkv.encode(key, value);
        } catch (Exception e) {
            success = false;
            this.mExceptionCallbackImpl.exception(e);
        }
        notifyObserver(key, Float.valueOf(value), this.mCurrentProcessName, success);
        if (success && notifyCrossProcess) {
            this.mCrossProcessBroadcastImpl.sendBasicValueChangeBroadcast(this.mName, key, "value_type_float");
        }
    }

    /**
     * Reads through MMKV's decodeDouble call rather than a SharedPreferences-style getter like the
     * other getters.
     */
    public double getDouble(String key, double defaultValue) {
        return this.mmkv.decodeDouble(key, defaultValue);
    }

    public void put(@NonNull String key, double value) {
        put(key, value, false);
    }

    public void put(@NonNull String key, double value, boolean notifyCrossProcess) {
        boolean success;
        try {
            success = this.mmkv.encode(key, value);
        } catch (Exception e) {
            success = false;
            this.mExceptionCallbackImpl.exception(e);
        }
        notifyObserver(key, Double.valueOf(value), this.mCurrentProcessName, success);
        if (success && notifyCrossProcess) {
            this.mCrossProcessBroadcastImpl.sendBasicValueChangeBroadcast(this.mName, key, "value_type_double");
        }
    }

    public String getString(String key, String defaultValue) {
        return this.mmkv.getString(key, defaultValue);
    }

    public void put(@NonNull String key, String value) {
        put(key, value, false);
    }

    public void put(@NonNull String key, String value, boolean notifyCrossProcess) {
        boolean success;
        try {
            success = this.mmkv.encode(key, value);
        } catch (Exception e) {
            success = false;
            this.mExceptionCallbackImpl.exception(e);
        }
        notifyObserver(key, value, this.mCurrentProcessName, success);
        if (success && notifyCrossProcess) {
            this.mCrossProcessBroadcastImpl.sendBasicValueChangeBroadcast(this.mName, key, "value_type_string");
        }
    }

    public void put(@NonNull String key, byte[] bytes) {
        put(key, bytes, false);
    }

    public void put(@NonNull String key, byte[] bytes, boolean notifyCrossProcess) {
        boolean success;
        try {
            success = this.mmkv.encode(key, bytes);
        } catch (Exception e) {
            success = false;
            this.mExceptionCallbackImpl.exception(e);
        }
        // Observers receive the same array reference that the caller passed in.
        notifyObserver(key, bytes, this.mCurrentProcessName, success);
        if (success && notifyCrossProcess) {
            this.mCrossProcessBroadcastImpl.sendBasicValueChangeBroadcast(this.mName, key, "value_type_bytes");
        }
    }

    public byte[] getBytes(String key) {
        return this.mmkv.decodeBytes(key);
    }

    /**
     * Removal and clear bypass observers and broadcasts, so listeners are not told about them.
     */
    public void remove(String key) {
        this.mmkv.remove(key);
    }

    public void clear() {
        this.mmkv.clear();
    }

    /**
     * Among the maintenance calls, only trim catches exceptions and routes them to the callback.
     */
    public void trim() {
        try {
            this.mmkv.trim();
        } catch (Exception e) {
            this.mExceptionCallbackImpl.exception(e);
        }
    }

    /**
     * Each lock must be matched by unlock; tryLock returns false instead of waiting when the lock
     * is held.
     */
    public void lock() {
        this.mmkv.lock();
    }

    public void unlock() {
        this.mmkv.unlock();
    }

    public boolean tryLock() {
        return this.mmkv.tryLock();
    }

    /**
     * Passed through for SharedPreferences-style callers; no put in this class calls apply or
     * commit.
     */
    public void apply() {
        this.mmkv.apply();
    }

    public void commit() {
        this.mmkv.commit();
    }

    /**
     * Copies the given preferences into this store without notifying observers or other processes.
     */
    public void importFromSharedPreferences(SharedPreferences preferences) {
        this.mmkv.importFromSharedPreferences(preferences);
    }

    public Set<String> getStringSet(String key, @Nullable Set<String> defaultValue) {
        return this.mmkv.getStringSet(key, defaultValue);
    }

    public void putStringSet(@NonNull String key, @Nullable Set<String> set) {
        putStringSet(key, set, false);
    }

    public void putStringSet(@NonNull String key, @Nullable Set<String> set, boolean notifyCrossProcess) {
        // A null set is never written: observers get a failure with a null value, nothing is
        // stored or broadcast, and the old value under the key stays.
        if (set == null) {
            notifyObserver(key, null, this.mCurrentProcessName, false);
            return;
        }
        boolean success;
        try {
            success = this.mmkv.encode(key, set);
        } catch (Exception e) {
            success = false;
            this.mExceptionCallbackImpl.exception(e);
        }
        notifyObserver(key, set, this.mCurrentProcessName, success);
        if (success && notifyCrossProcess) {
            this.mCrossProcessBroadcastImpl.sendBasicValueChangeBroadcast(this.mName, key, "value_type_string_set");
        }
    }

    public void putObjSync(@NonNull String key, Object value) {
        putObjSync(key, value, false);
    }

    public void putObjSync(@NonNull String key, Object value, boolean notifyCrossProcess) {
        String jsonStr = null;
        // A fresh Gson serialises the value; a null value leaves jsonStr null, and that null
        // string is what gets encoded.
        if (value != null) {
            jsonStr = new Gson().toJson(value);
        }
        boolean success;
        try {
            success = this.mmkv.encode(key, jsonStr);
        } catch (Exception e) {
            success = false;
            this.mExceptionCallbackImpl.exception(e);
        }
        // Observers receive the original object, not its JSON string.
        notifyObserver(key, value, this.mCurrentProcessName, success);
        if (success && notifyCrossProcess) {
            // The broadcast carries the value's runtime class, or null when the value itself was
            // null.
            if (value == null) {
                this.mCrossProcessBroadcastImpl.sendObjectValueChangeBroadcast(this.mName, key, null);
            } else {
                this.mCrossProcessBroadcastImpl.sendObjectValueChangeBroadcast(this.mName, key, value.getClass());
            }
        }

    }

    public void putObjAsync(@NonNull final String key, final Object value, final OnPutValueListener listener) {
        putObjAsync(key, value, listener, false);
    }

    /**
     * The listener runs on the proxy's thread after the write, whether or not the write succeeded,
     * and receives the original value.
     */
    public void putObjAsync(@NonNull final String key, final Object value, final OnPutValueListener listener, final boolean notifyCrossProcess) {
        this.mThreadProxy.execute(new Runnable() {
            public void run() {
                VBMMKV.this.putObjSync(key, value, notifyCrossProcess);
                if (listener != null) {
                    listener.onPutValue(key, value);
                }
            }
        });
    }

    /**
     * Reads the stored JSON string and parses it into clazz. A missing key gives a null string,
     * which Gson turns into null. Malformed JSON or a type mismatch is logged with the raw string,
     * reported if a callback is set, and also gives null.
     */
    public <T> T getObjSync(String key, Class<T> clazz) {
        String jsonStr = this.mmkv.getString(key, null);
        Gson gson = new Gson();
        try {
            return gson.fromJson(jsonStr, clazz);
        } catch (Exception e) {
            SimpleLog.i("VBMMKV", "getObjSync() error, json str:" + jsonStr);
            if (this.mExceptionCallbackImpl != null) {
                this.mExceptionCallbackImpl.exception(e);
            }
            return null;
        }
    }

    /**
     * The listener gets the parsed value, possibly null, on the proxy's thread; observers and
     * other processes are not involved in a read.
     */
    public <T> void getObjAsync(@NonNull final String key, final Class<T> clazz, final OnGetValueListener<T> listener) {
        this.mThreadProxy.execute(new Runnable() {
            public void run() {
                T value = VBMMKV.this.getObjSync(key, clazz);
                if (listener != null) {
                    listener.onGetValue(value);
                }
            }
        });
    }

    /**
     * Listeners with a null or empty key are refused and false is returned, which keeps
     * observer.key non-empty at registration for the equals call in notifyObserver.
     */
    public boolean register(OnValueChangeListener listener) {
        boolean result = false;
        if (!(listener == null || TextUtils.isEmpty(listener.key))) {
            result = registerObserver(listener);
        }
        return result;
    }

    public boolean unRegister(OnValueChangeListener observer) {
        return unregisterObserver(observer);
    }

    /**
     * Walks every registered observer and fires only those whose key equals the written key. For
     * example, a put on key "a" reaches listeners on "a" but not on "ab". updateValue and
     * mCallerProcessName are set before the callback so the observer can read them inside it.
     */
    void notifyObserver(String key, Object value, String callerProcessName, boolean success) {
        for (OnValueChangeListener observer : getObservers()) {
            if (observer.key.equals(key)) {
                observer.updateValue = value;
                observer.mCallerProcessName = callerProcessName;
                if (success) {
                    observer.onValueUpdateSuccess();
                } else {
                    observer.onValueUpdateFail();
                }
            }
        }
    }
}
