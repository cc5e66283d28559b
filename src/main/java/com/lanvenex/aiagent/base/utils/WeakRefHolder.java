/*
 * Holds at most one object through a WeakReference, so holding it does not prevent garbage
 * collection. Every accessor synchronizes on the instance. hold replaces whatever was held, get
 * returns null once nothing is held or the referent is collected, and release clears the slot only
 * if the caller still owns it.
 */
package com.lanvenex.aiagent.base.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * 弱引用管理
 */
public class WeakRefHolder<T> {
    /**
     * Null means nothing is held; a non-null reference can still yield null after collection.
     */
    private volatile WeakReference<T> ref;

    public void clear() {
        synchronized (this) {
            if (ref != null) {
                ref.clear();
                ref = null;
            }
        }
    }

    @Nullable
    public T get() {
        synchronized (this) {
            return ref != null ? ref.get() : null;
        }
    }

    @Nullable
    public T getAndClear() {
        // Reads the referent, which may be null, and empties the slot in one locked step, so two
        // callers cannot both receive it.
        synchronized (this) {
            if (ref != null) {
                T res = ref.get();
                ref.clear();
                ref = null;
                return res;
            }
            return null;
        }
    }

    /**
     * Passing null just clears the slot.
     */
    public void hold(@Nullable T obj) {
        synchronized (this) {
            if (ref != null) {
                ref.clear();
                ref = null;
            }
            if (obj != null) {
                ref = new WeakReference<>(obj);
            }
        }
    }

    @NonNull
    public T holdAndGet(@NonNull T obj) {
        synchronized (this) {
            if (ref != null) {
                ref.clear();
                ref = null;
            }
            if (obj != null) {
                ref = new WeakReference<>(obj);
            }
        }
        return obj;
    }

    /**
     * Compares by identity. It clears when the held object is obj or has already been collected,
     * so releasing a stale object keeps a newer one: hold(A), hold(B), release(A) leaves B held.
     */
    public void release(@Nullable Object obj) {
        synchronized (this) {
            if (ref != null) {
                T refObj = ref.get();
                if (refObj == obj || refObj == null) {
                    ref.clear();
                    ref = null;
                }
            }
        }
    }
}
