package com.tencent.qqlive.modules.vb.kv.adapter;

/**
 * Tells the other processes that a value of a store changed.
 */
public interface IVBKVCrossProcessBroadcast {
    void sendBasicValueChangeBroadcast(String fileName, String key, String valueType);

    <T> void sendObjectValueChangeBroadcast(String fileName, String key, Class<T> valueObjectClass);
}
