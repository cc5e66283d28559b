package com.tencent.qqlive.modules.vb.transportservice.impl;

/**
 * Loads the native libraries the transport module needs.
 */
public interface IVBTransportLibLoader {
    void loadLibrary(String libraryName);
}
