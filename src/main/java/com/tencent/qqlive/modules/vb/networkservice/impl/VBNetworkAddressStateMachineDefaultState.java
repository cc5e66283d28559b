/*
 * State tagged DEFAULT; VBNetworkAddressManager installs its transitions and handler.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

class VBNetworkAddressStateMachineDefaultState extends VBNetworkAddressStateMachineState {
    VBNetworkAddressStateMachineDefaultState() {
        super(VBNetworkAddressStateMachineStateEnum.DEFAULT);
    }
}
