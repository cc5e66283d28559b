/*
 * Transport names lan and wan, the same strings as DiscoveryType's LAN and WAN, with the same
 * string-based isEqual pair; a null string gives false.
 */
package com.lanvenex.transmissionsdk.report.beacon;

import android.text.TextUtils;

public enum TransportType {
    LAN("lan"),
    WAN("wan")
    ;

    public final String type;

    private TransportType(String type) {
        this.type = type;
    }

    public boolean isEqual(TransportType transportType) {
        return TextUtils.equals(this.type, transportType.type);
    }

    public boolean isEqual(String type) {
        return TextUtils.equals(this.type, type);
    }
}
