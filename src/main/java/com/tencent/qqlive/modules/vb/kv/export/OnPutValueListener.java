package com.tencent.qqlive.modules.vb.kv.export;

/**
 * Told when a value written in the background is stored.
 */
public interface OnPutValueListener {
    void onPutValue(String key, Object value);
}
