/*
 * Immutable pair of an address string and its type. Tasks read both to pick the IP to send to and
 * to classify the host for reporting.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

class VBNetworkAddress {

    private String mAddress;
    private VBNetworkAddressType mAddressType;
    VBNetworkAddress(String address, VBNetworkAddressType addressType) {
        mAddress = address;
        mAddressType = addressType;
    }

    String getAddress() {
        return mAddress;
    }

    VBNetworkAddressType getAddressType() {
        return mAddressType;
    }

}
