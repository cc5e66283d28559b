/*
 * Protocol names for the sending and receiving ends, private or dlna, with the same string-based
 * isEqual pair as DiscoveryType; a null string gives false.
 */
package com.lanvenex.transmissionsdk.report.beacon;

import android.text.TextUtils;

/**
 * 投送收发端协议
 */
public enum ProjectPro {
    PRIVATE("private"),
    DLNA("dlna")
    ;

    public final String type;

    private ProjectPro(String type) {
        this.type = type;
    }

    public boolean isEqual(ProjectPro project) {
        return TextUtils.equals(this.type, project.type);
    }

    public boolean isEqual(String type) {
        return TextUtils.equals(this.type, type);
    }
}
