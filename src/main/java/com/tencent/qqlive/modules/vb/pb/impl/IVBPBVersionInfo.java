package com.tencent.qqlive.modules.vb.pb.impl;

/**
 * The app and platform versions that go into the request head.
 */
public interface IVBPBVersionInfo {
    int getAppId();

    int getChannelId();

    int getPlatformId();

    String getPlatformVersion();

    int getVersionCode();

    String getVersionName();
}
