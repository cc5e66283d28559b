/*
 * Sends one event to the state machine on behalf of an address manager, stamped with the manager's
 * version at creation. send forwards the event only when both references are present and the
 * manager's version has not moved past the stamp. The machine's boolean result is ignored.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

class VBNetworkAddressStateMachineTrigger {
    private VBNetworkAddressManager mAddressManager;
    private VBNetworkAddressStateMachine mStateMachine;
    private int mVersion;
    private String mRequestTag;

    VBNetworkAddressStateMachineTrigger(int version, VBNetworkAddressStateMachine stateMachine,
                                        VBNetworkAddressManager addressManager,
                                        String requestTag) {
        mAddressManager = addressManager;
        mStateMachine = stateMachine;
        mVersion = version;
        mRequestTag = requestTag;
    }

    void send(VBNetworkAddressStateMachineEventType eventType) {
        VBNetworkLog.i("NXNetwork_Network_Trigger", mRequestTag + "send() eventType:" + eventType);
        if(mStateMachine == null) {
            VBNetworkLog.e("NXNetwork_Network_Trigger",
                    mRequestTag + "send() state machine is null");
            return;
        }

        if(mAddressManager == null) {
            VBNetworkLog.e("NXNetwork_Network_Trigger",
                    mRequestTag + "send() address manager is null");
            return;
        }

        // a newer NAC list was set after this trigger was created
        if (mAddressManager.getVersion() > mVersion) {
            VBNetworkLog.i("NXNetwork_Network_Trigger",
                    mRequestTag + "send() currVersion > request version");
            return;
        }

        // Equal versions pass: a trigger stamped 3 forwards while the manager is still at 3, but
        // once setNacList raises it to 4 the check above returns first.
        mStateMachine.receiveEvent(eventType, mRequestTag);
    }
}
