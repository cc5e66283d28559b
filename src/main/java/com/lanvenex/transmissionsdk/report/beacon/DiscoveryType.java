/*
 * Names of discovery channels, each constant holding a lowercase string. isEqual compares by that
 * string with TextUtils.equals, so it also matches raw strings, and the String overload returns
 * false for null.
 */
package com.lanvenex.transmissionsdk.report.beacon;

import android.text.TextUtils;

public enum DiscoveryType {
    LAN("lan"),
    WAN("wan"),
    NEAR_WAN("near_wan"),
    DLNA("dlna"),
    POLL("poll")
    ;

    public final String type;

    private DiscoveryType(String type) {
        this.type = type;
    }

    public boolean isEqual(DiscoveryType discoveryType) {
        return TextUtils.equals(this.type, discoveryType.type);
    }

    public boolean isEqual(String type) {
        return TextUtils.equals(this.type, type);
    }
}
