package com.tencent.qqlive.modules.vb.kv.adapter;

/**
 * The log the key-value module writes to.
 */
public interface ILog {
    void i(String tag, String content);
}
