package com.tencent.qqlive.modules.vb.networkservice.impl;

/**
 * Runs when the address state machine enters a state.
 */
interface IVBNetworkAddressStateMachineHandler {
    void onHandle(VBNetworkAddressStateMachineStateEnum preState, VBNetworkAddressStateMachineStateEnum currState,
            String requestTag);
}
