package com.tencent.qqlive.modules.vb.kv.adapter;

/**
 * Told of the exceptions the key-value module catches.
 */
public interface IExceptionCallback {
    void exception(Exception e);
}
