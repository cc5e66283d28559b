/*
 * Publishes the platform-info module as the implementation bound to IVBPlatformInfoService through
 * the RServiceImpl annotation. Getters and storeChannelId delegate to the VBPlatformInfoManager
 * singleton, so every instance of this class shares the same state. init passes its arguments
 * unchanged to VBPlatformInfoServiceInitTask, which adds the application context and the KV and
 * log adapters.
 */
package com.tencent.qqlive.modules.vb.platforminfo.service;

import com.tencent.qqlive.modules.vb.platforminfo.export.DeviceInfoCallBack;
import com.tencent.qqlive.modules.vb.platforminfo.export.VersionInfoCallBack;
import com.tencent.qqlive.modules.vb.platforminfo.impl.IVBPlatformInfoDeviceInfo;
import com.tencent.qqlive.modules.vb.platforminfo.impl.IVBPlatformInfoVersionInfo;
import com.tencent.qqlive.modules.vb.platforminfo.impl.VBPlatformInfoManager;
import com.tencent.raft.raftannotation.RServiceImpl;

@RServiceImpl(bindInterface = IVBPlatformInfoService.class)
public class VBPlatformInfoService implements IVBPlatformInfoService {

    @Override
    public IVBPlatformInfoDeviceInfo getDeviceInfo() {
        return VBPlatformInfoManager.getInstance().getDeviceInfo();
    }

    @Override
    public IVBPlatformInfoVersionInfo getVersionInfo() {
        return VBPlatformInfoManager.getInstance().getVersionInfo();
    }

    @Override
    public void init(int appId,
                  String versionName,
                  int versionCode,
                  int channelId,
                  int platformId,
                  DeviceInfoCallBack deviceInfoCallBack,
                  VersionInfoCallBack versionInfoCallBack
    ) {
        VBPlatformInfoServiceInitTask.init(appId, versionName, versionCode, channelId, platformId, deviceInfoCallBack, versionInfoCallBack);

    }

    /**
     * Goes through the manager rather than the version-info object directly, so it picks up the
     * manager's null guard.
     */
    @Override
    public void storeChannelId(int channelId) {
        VBPlatformInfoManager.getInstance().storeChannelId(channelId);
    }
}
