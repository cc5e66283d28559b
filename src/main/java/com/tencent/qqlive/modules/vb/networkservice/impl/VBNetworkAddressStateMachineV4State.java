/*
 * State tagged V4; VBNetworkAddressManager installs its transitions and handler.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

class VBNetworkAddressStateMachineV4State extends VBNetworkAddressStateMachineState {
    VBNetworkAddressStateMachineV4State() {
        super(VBNetworkAddressStateMachineStateEnum.V4);
    }
}
