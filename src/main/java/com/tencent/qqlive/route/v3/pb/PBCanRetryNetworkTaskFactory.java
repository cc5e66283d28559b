package com.tencent.qqlive.route.v3.pb;

import com.tencent.qqlive.route.v3.BaseNetWorkTask;
import com.tencent.qqlive.route.v3.INetWorkTaskFactory;
import com.tencent.qqlive.route.v3.support.NetContext;

/**
 * Task for a first attempt (autoRetryFlag 0). A later attempt goes through
 * PBProtocolManager.autoRetryCurrentRequestTask, which picks the plain or dual-stack factory.
 */
public class PBCanRetryNetworkTaskFactory implements INetWorkTaskFactory {
    @Override
    public BaseNetWorkTask create(NetContext netContext) {
        return netContext.isDualStack ? new PBDualStackNetworkTask(netContext) : new PBNetworkTask(netContext);
    }
}
