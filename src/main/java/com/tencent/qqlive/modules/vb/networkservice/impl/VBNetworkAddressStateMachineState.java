/*
 * Base for each state: pairs an enum tag with an event-to-target-class table and an optional entry
 * handler. The machine asks getTargetStateClassWithEvent where an event leads, then calls
 * handleSelf on the state it has just entered.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import java.util.HashMap;
import java.util.Map;

class VBNetworkAddressStateMachineState {
    private Map<VBNetworkAddressStateMachineEventType, Class<? extends VBNetworkAddressStateMachineState>> mStateTable;
    private VBNetworkAddressStateMachineStateEnum mStateEnum;
    private IVBNetworkAddressStateMachineHandler mStateHandler;

    VBNetworkAddressStateMachineState(VBNetworkAddressStateMachineStateEnum stateEnum) {
        mStateTable = new HashMap<>();

        mStateEnum = stateEnum;
    }

    VBNetworkAddressStateMachineStateEnum getStateEnum() {
        return mStateEnum;
    }

    Class<? extends VBNetworkAddressStateMachineState> getTargetStateClassWithEvent(VBNetworkAddressStateMachineEventType eventType) {
        // Null when the event was never registered, which the machine treats as a refused event.
        return mStateTable.get(eventType);
    }

    void handleSelf(VBNetworkAddressStateMachineStateEnum preState,
                           String requestTag) {
        // A state without a handler can still be entered; only an error is logged.
        if (mStateHandler == null) {
            VBNetworkLog.e("NXNetwork_Network_StateMachineState",
                    "handleSelf() handler is null, state:" + mStateEnum.toString());
            return;
        }

        mStateHandler.onHandle(preState, mStateEnum, requestTag);
    }

    void register(VBNetworkAddressStateMachineEventType eventType, Class<? extends VBNetworkAddressStateMachineState> stateClass) {
        // A later registration for the same event replaces the earlier target.
        mStateTable.put(eventType, stateClass);
    }

    void setHandler(IVBNetworkAddressStateMachineHandler handler) {
        mStateHandler = handler;
    }
}
