/*
 * Sets up the QUIC module under a class lock. It picks the config implementation, falling back to
 * VBTQUICDefaultConfig, then installs the log and loads the native library, each only when one is
 * supplied.
 */
package com.tencent.qqlive.modules.vb.tquic.impl;

/**
 * Sets up the QUIC module: its settings, log, executors, and the native library.
 */
public class VBTQUICInitTask {
    static final String LIBRARY_NAME = "tnet";

    public static synchronized void init(VBTQUICInitConfig initConfig) {
        if (initConfig == null) {
            return;
        }
        VBTQUICConfig.setConfigImpl(initConfig.getConfigImpl() != null
                ? initConfig.getConfigImpl() : new VBTQUICDefaultConfig());
        if (initConfig.getLogImpl() != null) {
            VBQUICLog.setLogImpl(initConfig.getLogImpl());
        }
        if (initConfig.getLibLoader() != null) {
            initConfig.getLibLoader().loadLibrary(LIBRARY_NAME);
        }
    }

}
