/*
 * Forwards KV reads, writes and change-listener registration to the static implementation set by
 * VBPBInitTask.init; calling any forwarder before setKVImpl throws NullPointerException.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.tencent.qqlive.modules.vb.kv.export.OnValueChangeListener;

class VBPBKV {
    private static IVBPBKV sKVImpl;

    static <T> T getObjSync(String key, Class<T> clz) {
        return sKVImpl.getObjSync(key, clz);
    }

    static void put(String key, byte[] value, boolean withBackup) {
        sKVImpl.put(key, value, withBackup);
    }

    static void registerValueChangeListener(OnValueChangeListener listener) {
        sKVImpl.registerValueChangeListener(listener);
    }

    static void setKVImpl(IVBPBKV kvImpl) {
        sKVImpl = kvImpl;
    }
}
