/*
 * State tagged V6; VBNetworkAddressManager installs its transitions and handler.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

class VBNetworkAddressStateMachineV6State extends VBNetworkAddressStateMachineState {
    VBNetworkAddressStateMachineV6State() {
        super(VBNetworkAddressStateMachineStateEnum.V6);
    }
}
