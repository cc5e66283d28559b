package com.tencent.qqlive.route.v3;

import com.tencent.qqlive.route.v3.support.NetContext;

/**
 * Makes the network task that carries a request.
 */
public interface INetWorkTaskFactory {
    BaseNetWorkTask create(NetContext netContext);
}
