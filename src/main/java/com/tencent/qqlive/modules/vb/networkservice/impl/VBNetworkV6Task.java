/*
 * Network task that reacts to a response error by sending a NEXT_V6IP event to the address state
 * machine, which moves the next attempt onto another IPv6 address.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkListener;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkRequest;

import java.util.Map;

/**
 * v6任务，响应出错时切换到下一个V6 IP
 */
class VBNetworkV6Task extends VBNetworkAbsTask {
    /**
     * Field initializers run after the superclass constructor returns, so the inherited fields
     * passed here hold what that constructor assigned.
     */
    private final VBNetworkAddressStateMachineTrigger mTrigger = new VBNetworkAddressStateMachineTrigger(mVersion, mStateMachine, mAddressManager, mRequestTag);

    VBNetworkV6Task(VBNetworkAddressStateMachine stateMachine, VBNetworkRequest networkRequest, Map<String, String> requestHeaders, IVBNetworkTaskListener taskListener, IVBNetworkListener listener, IVBNetworkTransport transport, VBNetworkAddressManager addressManager) {
        super(stateMachine, networkRequest, requestHeaders, taskListener, listener, transport, addressManager);
    }

    @Override
    void onResponseError() {
        mTrigger.send(VBNetworkAddressStateMachineEventType.NEXT_V6IP);
    }
}
