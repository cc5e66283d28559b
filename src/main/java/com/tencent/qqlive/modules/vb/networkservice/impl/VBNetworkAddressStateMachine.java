/*
 * Holds the registered states by class and moves between them on events. receiveEvent looks up
 * where the current state sends an event, makes that target current, records the old state as
 * previous and runs the target's handler, all under the instance lock. Handlers may send further
 * events from inside that call, and these re-enter on the same thread. Before any transition or
 * reset, the default state stands in for the current one.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import java.util.HashMap;
import java.util.Map;

class VBNetworkAddressStateMachine {
    private VBNetworkAddressStateMachineContext mStateMachineContext;
    private Map<Class<? extends VBNetworkAddressStateMachineState>, VBNetworkAddressStateMachineState> mStateMap;

    VBNetworkAddressStateMachine() {
        mStateMachineContext = new VBNetworkAddressStateMachineContext();
        mStateMap = new HashMap<>();
    }

    /**
     * Falls back to the registered default while the context is still empty; returns null only if
     * no default state was registered.
     */
    private VBNetworkAddressStateMachineState getCurrentState() {
        VBNetworkAddressStateMachineState currentState = mStateMachineContext.getCurrentState();
        if (currentState == null) {
            currentState = getDefault();
        }

        return currentState;
    }

    private VBNetworkAddressStateMachineState getDefault() {
        return mStateMap.get(VBNetworkAddressStateMachineDefaultState.class);
    }

    synchronized VBNetworkAddressStateMachineStateEnum getStateEnum() {
        return getCurrentState().getStateEnum();
    }

    synchronized boolean receiveEvent(VBNetworkAddressStateMachineEventType eventType,
                                      String requestTag) {
        VBNetworkAddressStateMachineState currentState = getCurrentState();

        if (currentState == null) {
            VBNetworkLog.i("NXNetwork_Network_StateMachine",
                    requestTag + "receiveEvent() currentState is null");
            return false;
        }
        VBNetworkLog.i("NXNetwork_Network_StateMachine", requestTag + "receiveEvent()"
                + " eventType:" + eventType
                + " current state:" + getCurrentState().getStateEnum());

        // An event the current state has not registered leaves the state unchanged and returns
        // false, for example DUAL_RACE_V4_SUCC while in V4.
        Class targetStateClass = currentState.getTargetStateClassWithEvent(eventType);
        if (targetStateClass == null) {
            VBNetworkLog.i("NXNetwork_Network_StateMachine",
                    requestTag + "receiveEvent() currentState does't regist :" + eventType);
            return false;
        }

        VBNetworkAddressStateMachineState targetState = mStateMap.get(targetStateClass);
        if (targetState == null) {
            VBNetworkLog.i("NXNetwork_Network_StateMachine",
                    requestTag + "receiveEvent() get target stateObject null , eventType:" + eventType);
            return false;
        }

        //changeState
        mStateMachineContext.setPreState(currentState);
        // The handler runs only after the switch, so a nested event it sends starts from the new
        // state. True is returned whatever the handler does.
        mStateMachineContext.setCurrentState(targetState);
        //run targetState
        targetState.handleSelf(mStateMachineContext.getPreState().getStateEnum(), requestTag);
        return true;
    }

    <T extends VBNetworkAddressStateMachineState> VBNetworkAddressStateMachine registerState(T state) {
        // Not synchronized. Registering a second instance of the same class replaces the first,
        // and null is ignored so the chain of calls continues.
        if (state == null) {
            return this;
        }

        mStateMap.put(state.getClass(), state);
        return this;
    }

    synchronized void resetState() {
        VBNetworkLog.i("NXNetwork_Network_StateMachine", "resetState()");
        // Puts both slots on the default state without running its handler, so no domain fallback
        // happens here.
        VBNetworkAddressStateMachineState target = getDefault();
        mStateMachineContext.setPreState(target);
        mStateMachineContext.setCurrentState(target);
    }
}
