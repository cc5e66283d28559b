package com.tencent.adcore.data;

/** An ad order as the open-app and deep link checks see it. */
public interface AdCoreItem {
    boolean isOpenAppEnable();

    String getOpenAppScheme();

    String getOpenAppPackage();

    String getNativeUrl();
}
