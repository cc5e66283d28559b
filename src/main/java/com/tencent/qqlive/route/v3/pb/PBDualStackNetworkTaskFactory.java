/*
 * Always makes a PBDualStackNetworkTask, whatever netContext.isDualStack says;
 * PBCanRetryNetworkTaskFactory chooses by that flag instead.
 */
package com.tencent.qqlive.route.v3.pb;

import com.tencent.qqlive.route.v3.BaseNetWorkTask;
import com.tencent.qqlive.route.v3.INetWorkTaskFactory;
import com.tencent.qqlive.route.v3.support.NetContext;

public class PBDualStackNetworkTaskFactory implements INetWorkTaskFactory {
    @Override
    public BaseNetWorkTask create(NetContext netContext) {
        return new PBDualStackNetworkTask(netContext);
    }
}
