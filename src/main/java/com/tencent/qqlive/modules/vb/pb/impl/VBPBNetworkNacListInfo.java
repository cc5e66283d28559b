/*
 * Two append-only address lists, one IPv4 and one IPv6; VBPBNetworkConvertUtil passes both into
 * the network service's address info.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import java.util.ArrayList;
import java.util.List;

/**
 * A domain's server addresses from the access point list: IPv4 and IPv6.
 */
public class VBPBNetworkNacListInfo {
    private final List<String> mV4List = new ArrayList<>();
    private final List<String> mV6List = new ArrayList<>();

    /**
     * Null is ignored; repeated calls append, so duplicates are kept.
     */
    public void putV4List(List<String> list) {
        if (list != null) {
            mV4List.addAll(list);
        }
    }

    public void putV6List(List<String> list) {
        if (list != null) {
            mV6List.addAll(list);
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<String> getV4List() {
        return mV4List;
    }

    public List<String> getV6List() {
        return mV6List;
    }
}
