/*
 * A task for an IPv4 optimal address whose only behaviour beyond the base task is its error
 * handling. A response error asks the address state machine to move to the next IPv4 address.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkListener;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkRequest;

import java.util.Map;

class VBNetworkV4Task extends VBNetworkAbsTask {
    private VBNetworkAddressStateMachineTrigger mTrigger;

    VBNetworkV4Task(VBNetworkAddressStateMachine stateMachine, VBNetworkRequest request, Map<String, String> properties,
                    IVBNetworkTaskListener taskListener, IVBNetworkListener networkListener, IVBNetworkTransport transport,
                    VBNetworkAddressManager addressManager) {
        super(stateMachine, request, properties, taskListener, networkListener, transport, addressManager);
        // Built from fields the base constructor sets, so it must come after super.
        mTrigger = new VBNetworkAddressStateMachineTrigger(mVersion, mStateMachine, mAddressManager, mRequestTag);
    }

    @Override
    void onResponseError() {
        // The trigger carries this task's version and request tag with the event.
        mTrigger.send(VBNetworkAddressStateMachineEventType.NEXT_V4IP);
    }
}
