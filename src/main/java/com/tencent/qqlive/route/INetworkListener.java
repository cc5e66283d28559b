package com.tencent.qqlive.route;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.route.jce.ResponseHead;

/**
 * Told when a JCE network task ends.
 */
public interface INetworkListener {
    void onNetWorkFinish(NetWorkTask task, int requestId, int cmdId, Exception error, JceStruct request,
            ResponseHead head, JceStruct response);
}
