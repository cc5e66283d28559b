/*
 * Holds the machine's current and previous state. Both stay null until the first transition or
 * reset, and only the machine's synchronized methods read or write them.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

class VBNetworkAddressStateMachineContext {
    private VBNetworkAddressStateMachineState mCurrentState;
    private VBNetworkAddressStateMachineState mPreState;

    VBNetworkAddressStateMachineState getCurrentState() {
        return mCurrentState;
    }

    VBNetworkAddressStateMachineState getPreState() {
        return mPreState;
    }

    void setCurrentState(VBNetworkAddressStateMachineState currentState) {
        mCurrentState = currentState;
    }

    void setPreState(VBNetworkAddressStateMachineState preState) {
        this.mPreState = preState;
    }
}
