/*
 * Key-value storage contract: typed synchronous reads, byte-array writes with an optional change
 * notification, and registration of value-change listeners.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.kv.export.OnValueChangeListener;

public interface IVBPBKV {

    <T> T getObjSync(String name, Class<T> clazz);
    void put(@NonNull String key, byte[] value, boolean notify);
    void registerValueChangeListener(OnValueChangeListener valueChangeListener);
}
