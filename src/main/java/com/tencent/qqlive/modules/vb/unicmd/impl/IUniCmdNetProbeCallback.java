/*
 * Receives a probe's result code and whether the network is weak.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl;

/**
 * 网络探测结果回调
 */
public interface IUniCmdNetProbeCallback {
    void onProbeFinish(int code, boolean isWeakNet);
}
