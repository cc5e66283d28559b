/*
 * Static holder that forwards KV reads and writes to the implementation installed by
 * VBNetworkInitTask.init. Each call throws NullPointerException if made before setKVImpl.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

class VBNetworkKV {

    private static IVBNetworkKV sKVImpl;

    static void setKVImpl(IVBNetworkKV kvImpl) {
        sKVImpl = kvImpl;
    }

    static boolean getBoolean(String key, boolean defaultValue) {
        return sKVImpl.getBoolean(key, defaultValue);
    }

    static String getString(String key, String defaultValue) {
        return sKVImpl.getString(key, defaultValue);
    }

    static void putBoolean(String key, boolean value) {
        sKVImpl.putBoolean(key, value);
    }

    static void putString(String key, String value) {
        sKVImpl.putString(key, value);
    }
}
