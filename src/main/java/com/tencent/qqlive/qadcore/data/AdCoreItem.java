package com.tencent.qqlive.qadcore.data;

/**
 * What a landing page may open instead of its url: an app (by scheme and package) or a native
 * page url.
 */
public class AdCoreItem {
    private final boolean openAppEnable;
    private final String openAppScheme;
    private final String openAppPackage;
    private final String nativeUrl;

    public AdCoreItem(boolean openAppEnable, String openAppScheme, String openAppPackage, String nativeUrl) {
        this.openAppEnable = openAppEnable;
        this.openAppScheme = openAppScheme;
        this.openAppPackage = openAppPackage;
        this.nativeUrl = nativeUrl;
    }

    public boolean isOpenAppEnable() {
        return openAppEnable;
    }

    public String getOpenAppScheme() {
        return openAppScheme;
    }

    public String getOpenAppPackage() {
        return openAppPackage;
    }

    public String getNativeUrl() {
        return nativeUrl;
    }
}
