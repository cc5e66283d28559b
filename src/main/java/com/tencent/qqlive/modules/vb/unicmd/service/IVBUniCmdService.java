package com.tencent.qqlive.modules.vb.unicmd.service;

import com.tencent.qqlive.modules.vb.unicmd.export.IUniCmdCallBack;
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdRequest;

/**
 * 统一命令通道服务
 */
public interface IVBUniCmdService {
    /**
     * 发送命令请求，结果只回调一次（超时也会回调）
     *
     * @return 请求的 requestId
     */
    int sendCmdRequest(UniCmdRequest request, IUniCmdCallBack callBack);
}
