package com.tencent.qqlive.modules.vb.personalize.impl;

/**
 * The key-value store the personal data is kept in, with change listeners.
 */
public interface IVBPersonalizeKV {
    <T> T getObjSync(String key, Class<T> clz);

    void putObjSync(String key, Object value);

    boolean registerOnChangeListener(OnPersonalizeChangeListener listener);

    boolean unRegisterOnChangeListener(OnPersonalizeChangeListener listener);
}
