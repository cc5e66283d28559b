/*
 * Reports the current network type and runs a probe for a named scene.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl;

/**
 * 网络状态代理
 */
public interface IUniCmdNetProbeProxy {
    int getNetType();

    void probe(String scene, IUniCmdNetProbeCallback callback);
}
