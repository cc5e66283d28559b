package com.tencent.qqlive.qadconfig.adbase;

import com.qq.taf.jce.JceStruct;

/**
 * Told when a jce request sent through the host ends; errCode 0 means success.
 */
public interface IQAdProtocolListener {
    void onProtocolRequestFinish(int requestId, int errCode, JceStruct request, JceStruct response);
}
