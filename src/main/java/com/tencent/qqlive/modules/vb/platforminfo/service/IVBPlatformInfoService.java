/*
 * Declares the service front: it hands out the device and version info objects. Its init takes the
 * same setup values as VBPlatformInfoInitTask.init, without the context, store and log.
 */
package com.tencent.qqlive.modules.vb.platforminfo.service;

import com.tencent.qqlive.modules.vb.platforminfo.export.DeviceInfoCallBack;
import com.tencent.qqlive.modules.vb.platforminfo.export.VersionInfoCallBack;
import com.tencent.qqlive.modules.vb.platforminfo.impl.IVBPlatformInfoDeviceInfo;
import com.tencent.qqlive.modules.vb.platforminfo.impl.IVBPlatformInfoVersionInfo;

/**
 * The platform info service: the device and version facts.
 */
public interface IVBPlatformInfoService {
    IVBPlatformInfoDeviceInfo getDeviceInfo();

    IVBPlatformInfoVersionInfo getVersionInfo();

    void init(int appId, String versionName, int versionCode, int channelId, int platformId, DeviceInfoCallBack deviceInfoCallBack, VersionInfoCallBack versionInfoCallBack);

    /**
     * Lets a caller store the channel id without first fetching getVersionInfo(), which declares
     * the same method.
     */
    void storeChannelId(int channelId);
}
