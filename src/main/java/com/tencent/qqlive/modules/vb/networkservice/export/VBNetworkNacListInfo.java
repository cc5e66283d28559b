/*
 * Holds a domain's IPv4 and IPv6 address lists, which only grow. The put methods append, keeping
 * duplicates and skipping a null list, and the getters return the live lists, so callers' edits
 * show here.
 */
package com.tencent.qqlive.modules.vb.networkservice.export;

import java.util.ArrayList;
import java.util.List;

/**
 * A domain's server addresses from the access point list: IPv4 and IPv6.
 */
public class VBNetworkNacListInfo {
    private final List<String> mV4NacList = new ArrayList<>();
    private final List<String> mV6NacList = new ArrayList<>();

    public List<String> getV4NacList() {
        return mV4NacList;
    }

    public List<String> getV6NacList() {
        return mV6NacList;
    }

    public void putV4List(List<String> list) {
        if (list != null) {
            mV4NacList.addAll(list);
        }
    }

    public void putV6List(List<String> list) {
        if (list != null) {
            mV6NacList.addAll(list);
        }
    }
}
