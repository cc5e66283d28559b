/*
 * State tagged NextV6; VBNetworkAddressManager installs its transitions and handler.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

class VBNetworkAddressStateMachineNextV6State extends VBNetworkAddressStateMachineState {
    VBNetworkAddressStateMachineNextV6State() {
        super(VBNetworkAddressStateMachineStateEnum.NextV6);
    }
}
