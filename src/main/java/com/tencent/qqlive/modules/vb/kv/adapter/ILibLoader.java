package com.tencent.qqlive.modules.vb.kv.adapter;

/**
 * Loads the native library of the key-value store.
 */
public interface ILibLoader {
    void loadLibrary(String library);
}
