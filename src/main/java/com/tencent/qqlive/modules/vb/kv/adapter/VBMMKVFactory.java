/*
 * Hands out one cached VBMMKV per store name, built with the process name, thread proxy and
 * exception callback supplied by VBKVInitTask. It also lets package code look up a store that was
 * already created. Ashmem stores are built fresh on each call and never cached.
 */
package com.tencent.qqlive.modules.vb.kv.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.HashMap;

public class VBMMKVFactory {
    /**
     * Keyed by store name; written only inside create, under the class lock.
     */
    private static HashMap<String, VBMMKV> sHashMap = new HashMap<>(4);

    /**
     * Returns null rather than an unusable instance when isValid reports failure.
     */
    @Nullable
    public static VBAshmemMMKV createAshmemMMKV(Context context, String name) {
        VBAshmemMMKV kv = new VBAshmemMMKV(context, name, VBKVInitTask.getProcessName(), VBKVInitTask.getThreadProxy(), VBKVInitTask.getIExceptionCallback());
        if (!kv.isValid()) {
            return null;
        }
        return kv;
    }

    /**
     * The method and its inner block both lock on VBMMKVFactory.class, so the get-then-put cannot
     * race, and an invalid name throws before anything is cached.
     */
    public static synchronized VBMMKV create(String name) {
        VBMMKV mmkv;
        synchronized (VBMMKVFactory.class) {
            if (!PathChecker.isValidFileName(name)) {
                throw new RuntimeException("the file Name is not valid, it can not contains the chars of \\/:*?\"<>|.");
            }
            mmkv = sHashMap.get(name);
            if (mmkv == null) {
                mmkv = new VBMMKV(name, VBKVInitTask.getProcessName(), VBKVInitTask.getThreadProxy(), VBKVInitTask.getIExceptionCallback());
                sHashMap.put(name, mmkv);
            }
        }
        return mmkv;
    }

    /**
     * Returns null for any name that create has not been called with.
     */
    @Nullable
    static synchronized VBMMKV getActiveKV(String name) {
        VBMMKV vbmmkv;
        synchronized (VBMMKVFactory.class) {
            vbmmkv = sHashMap.get(name);
        }
        return vbmmkv;
    }
}
