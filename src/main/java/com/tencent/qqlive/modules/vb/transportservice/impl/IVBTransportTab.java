package com.tencent.qqlive.modules.vb.transportservice.impl;

/**
 * Remote switches of the transport module.
 */
public interface IVBTransportTab {
    boolean getConfigBool(String key, boolean defaultValue);
}
