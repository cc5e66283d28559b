package com.lanvenex.icsdk.common;

/**
 * How the phone's user signed in, with the short name the servers use.
 */
public enum LoginType {
    QQ("qq"),
    WX("wx"),
    PHONE("ph");

    private final String mName;

    LoginType(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
