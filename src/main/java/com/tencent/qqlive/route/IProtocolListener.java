package com.tencent.qqlive.route;

import com.qq.taf.jce.JceStruct;

/**
 * Told when a JCE request ends: its id, the error code (0 on success), the request and response.
 */
public interface IProtocolListener {
    void onProtocolRequestFinish(int requestId, int errCode, JceStruct request, JceStruct response);
}
