/*
 * Forwards the success or failure result of an ID request from the network layer to
 * OMGIDSdk.onResult, which drives the SDK state machine.
 */
package com.tencent.omgid;

import com.tencent.omgid.network.ResultCallback;

/**
 * 用于OMGIDSdk接收服务端回调
 */
class DispatchListener implements ResultCallback {
    final OMGIDSdk sdk;

    DispatchListener(OMGIDSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onResult(boolean flag) {
        sdk.onResult(flag);
    }
}
