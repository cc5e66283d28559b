package com.tencent.qqlive.modules.vb.transportservice.impl;

import com.tencent.qqlive.modules.vb.kv.export.OnValueChangeListener;

/**
 * The key-value store the transport module shares its state through.
 */
public interface IVBTransportKV {
    void put(String key, boolean value, boolean notifyChange);

    void put(String key, String value, boolean notifyChange);

    boolean registerListener(OnValueChangeListener listener);
}
