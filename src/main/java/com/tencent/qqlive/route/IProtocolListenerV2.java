package com.tencent.qqlive.route;

import com.qq.taf.jce.JceStruct;

/**
 * Like IProtocolListener, and also gets the response head.
 */
public interface IProtocolListenerV2 extends IProtocolListener {
    void onProtocolRequestFinishV2(int requestId, int errCode, JceStruct request, JceStruct response,
            ProtocolResult result);
}
