package com.tencent.qqlive.modules.vb.tquic.impl;

/**
 * Loads the QUIC module's native library.
 */
public interface ILibLoader {
    void loadLibrary(String libraryName);
}
