package com.tencent.qqlive.modules.vb.networkservice.impl;

/**
 * The events that move the address state machine: race results, empty address lists, next-address outcomes.
 */
public enum VBNetworkAddressStateMachineEventType {
    DUAL_RACE_V4_SUCC,
    DUAL_RACE_V6_SUCC,
    DUAL_RACE_FAIL,
    V4IP_EMPTY,
    V6IP_EMPTY,
    NEXT_V4IP,
    NEXT_V4IP_SUCC,
    NEXT_V4IP_FAIL,
    NEXT_V6IP,
    NEXT_V6IP_SUCC,
    NEXT_V6IP_FAIL
}
