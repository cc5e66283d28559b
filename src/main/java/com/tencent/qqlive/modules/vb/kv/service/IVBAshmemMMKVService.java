package com.tencent.qqlive.modules.vb.kv.service;

/**
 * The key-value store service backed by shared memory, readable across processes.
 */
public interface IVBAshmemMMKVService extends IVBKVService {
    boolean isValid();
}
