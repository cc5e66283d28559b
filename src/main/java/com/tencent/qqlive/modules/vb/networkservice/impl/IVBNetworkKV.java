package com.tencent.qqlive.modules.vb.networkservice.impl;

/**
 * The key-value store the network module keeps its state in.
 */
public interface IVBNetworkKV {
    boolean getBoolean(String key, boolean defaultValue);

    String getString(String key, String defaultValue);

    void putBoolean(String key, boolean value);

    void putString(String key, String value);
}
