package com.tencent.qqlive.modules.vb.kv.service;

/**
 * Opens a key-value store service on its own file, named by the caller.
 */
public class VBKVServiceFactory {
    public static IVBKVService create(String fileName) {
        return new VBMMKVService(fileName);
    }
}
