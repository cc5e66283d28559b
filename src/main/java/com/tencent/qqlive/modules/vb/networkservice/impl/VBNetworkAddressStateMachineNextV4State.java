/*
 * State tagged NextV4; VBNetworkAddressManager installs its transitions and handler.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

class VBNetworkAddressStateMachineNextV4State extends VBNetworkAddressStateMachineState {
    VBNetworkAddressStateMachineNextV4State() {
        super(VBNetworkAddressStateMachineStateEnum.NextV4);
    }
}
