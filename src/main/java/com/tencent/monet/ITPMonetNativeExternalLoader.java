package com.tencent.monet;

/**
 * Lets the host app load Monet's native library itself; returns whether it loaded.
 */
public interface ITPMonetNativeExternalLoader {
    boolean loadLib(String libName);
}
