package com.tencent.qqlive.modules.vb.platforminfo.impl;

/**
 * The log the platform info module writes to.
 */
public interface IVBPlatformInfoLog {
    void i(String tag, String msg);

    void e(String tag, String msg);
}
