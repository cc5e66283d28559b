package com.tencent.qqlive.modules.vb.kv.export;

/**
 * Gets a value read in the background.
 */
public interface OnGetValueListener<T> {
    void onGetValue(T value);
}
