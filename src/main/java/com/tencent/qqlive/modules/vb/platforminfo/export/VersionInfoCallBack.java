package com.tencent.qqlive.modules.vb.platforminfo.export;

/**
 * The app's answer for the platform id.
 */
public interface VersionInfoCallBack {
    int getPlatformId();
}
