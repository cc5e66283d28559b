package com.tencent.qqlive.modules.vb.networkservice.impl;

/**
 * The states of the address state machine: the domain, an IPv4 or IPv6 address, or the next one.
 */
public enum VBNetworkAddressStateMachineStateEnum {
    DEFAULT,
    V4,
    V6,
    NextV4,
    NextV6
}
