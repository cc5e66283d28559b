/*
 * Static bridge that forwards key-value writes and change-listener registration to the
 * IVBTransportKV installed by VBTransportInitTask.init. Any call made before setKVImpl throws
 * NullPointerException on the unset field.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.kv.export.OnValueChangeListener;

class VBTransportKV {
    private static IVBTransportKV sKVImpl;

    static void put(@NonNull String key, boolean value, boolean commit) {
        sKVImpl.put(key, value, commit);
    }

    /**
     * Returns whatever the installed KV implementation reports for the registration.
     */
    static boolean registerListener(OnValueChangeListener listener) {
        return sKVImpl.registerListener(listener);
    }

    static void setKVImpl(IVBTransportKV kvImpl) {
        sKVImpl = kvImpl;
    }

    static void put(String key, String value, boolean commit) {
        sKVImpl.put(key, value, commit);
    }

}
