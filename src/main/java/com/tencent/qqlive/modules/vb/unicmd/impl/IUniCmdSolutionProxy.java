/*
 * The contract for one way of sending commands. It sends a request with a callback and returns the
 * request id, makes ids, and cancels by id. It also switches the server environment, reports its
 * solution type, and tells whether a result code is a network error.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl;

import com.tencent.qqlive.modules.vb.unicmd.export.IUniCmdCallBack;
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdRequest;
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdServerEnv;
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdSolutionType;

/**
 * 一种请求发送方案（http 或 wns）
 */
public interface IUniCmdSolutionProxy {
    /**
     * @return 请求的 requestId
     */
    int sendCmdRequest(UniCmdRequest request, IUniCmdCallBack callBack);

    int genRequestId();

    void cancelCmdRequest(int requestId);

    void switchCmdServerEnv(UniCmdServerEnv serverEnv);

    UniCmdSolutionType getSolutionType();

    /**
     * @return 该返回码是否是网络错误
     */
    boolean isNetworkError(int resultCode);
}
