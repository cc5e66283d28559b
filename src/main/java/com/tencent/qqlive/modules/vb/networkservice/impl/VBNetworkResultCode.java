/*
 * Result codes and a type label for errors raised by the network layer itself. Zero means success
 * and the errors are negative.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

class VBNetworkResultCode {
    static final int CODE_SUCC = 0;

    /**
     * 请求被取消
     */
    static final int ERROR_TASK_CANCELED = -20001;
    /**
     * 请求为空
     */
    static final int ERROR_TASK_REQUEST_NULL = -20000;

    /**
     * 网络框架层是错误码类型
     */
    static final String ERROR_CODE_TYPE_NET_FRAME = "NetworkFrameError";
}
