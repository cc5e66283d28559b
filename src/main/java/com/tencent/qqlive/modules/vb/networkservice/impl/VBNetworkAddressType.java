package com.tencent.qqlive.modules.vb.networkservice.impl;

/**
 * What a request is sent to: the domain, or one of its IPv4 or IPv6 addresses.
 */
public enum VBNetworkAddressType {
    DOMAIN,
    V4,
    V6
}
