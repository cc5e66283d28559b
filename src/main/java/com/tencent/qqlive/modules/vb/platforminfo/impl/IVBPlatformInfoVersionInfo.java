/*
 * Declares the version facts: app, channel and platform ids, version code and name, and the
 * platform version. VBPlatformInfoInitTask.init first sets the default platform id and the
 * VersionInfoCallBack, then calls the four store methods with the values the app passed.
 */
package com.tencent.qqlive.modules.vb.platforminfo.impl;

import com.tencent.qqlive.modules.vb.platforminfo.export.IVBChannelIdInfoCallBack;
import com.tencent.qqlive.modules.vb.platforminfo.export.VersionInfoCallBack;

/**
 * The app's and platform's versions and channel.
 */
public interface IVBPlatformInfoVersionInfo {
    int getAppId();

    int getChannelId();

    int getPlatformId();

    String getPlatformVersion();

    int getVersionCode();

    String getVersionName();

    /**
     * Channel id listeners are added and removed in pairs, using the same callback object.
     */
    boolean registerChannelIdInfoCallBack(IVBChannelIdInfoCallBack channelIdInfoCallBack);

    void setDefaultPlatformId(int platformId);

    void setVersionInfoCallBack(VersionInfoCallBack versionInfoCallBack);

    void storeAppId(int appId);

    void storeChannelId(int channelId);

    void storeVersionCode(int versionCode);

    void storeVersionName(String versionName);

    boolean unregisterChannelIdInfoCallBack(IVBChannelIdInfoCallBack channelIdInfoCallBack);
}
