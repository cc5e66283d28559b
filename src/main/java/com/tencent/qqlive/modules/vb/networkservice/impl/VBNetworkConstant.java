/*
 * Integer codes for three host kinds: domain, default IP and NAC IP.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

class VBNetworkConstant {
    static final int HOST_TYPE_DOMAIN = 1;
    static final int HOST_TYPE_DEFAULT_IP = 2;
    static final int HOST_TYPE_NAC_IP = 3;
}
