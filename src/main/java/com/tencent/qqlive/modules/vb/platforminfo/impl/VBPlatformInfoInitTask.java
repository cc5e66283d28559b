package com.tencent.qqlive.modules.vb.platforminfo.impl;

import android.content.Context;

import com.tencent.qqlive.modules.vb.platforminfo.export.DeviceInfoCallBack;
import com.tencent.qqlive.modules.vb.platforminfo.export.VersionInfoCallBack;

/**
 * Sets up the platform info module: its log and store (on its own file), the app context, the
 * version facts the app gives, and the app's callbacks for the rest.
 */
public class VBPlatformInfoInitTask {
    static final String KV_FILE_NAME = "vb_platform_info";

    public static void init(Context context, int appId, String versionName, int versionCode, int channelId,
            int platformId, DeviceInfoCallBack deviceInfoCallBack, VersionInfoCallBack versionInfoCallBack,
            IVBPlatformInfoKV kv, IVBPlatformInfoLog log) {
        VBPlatformInfoLog.setLogImpl(log);
        if (kv != null) {
            kv.init(KV_FILE_NAME);
        }
        VBPlatformInfoKV.setKVImpl(kv);
        VBPlatformInfoManager manager = VBPlatformInfoManager.getInstance();
        manager.setAppContext(context);
        IVBPlatformInfoDeviceInfo deviceInfo = manager.getDeviceInfo();
        deviceInfo.setDeviceInfoCallBack(deviceInfoCallBack);
        IVBPlatformInfoVersionInfo versionInfo = manager.getVersionInfo();
        versionInfo.setDefaultPlatformId(platformId);
        versionInfo.setVersionInfoCallBack(versionInfoCallBack);
        versionInfo.storeAppId(appId);
        versionInfo.storeVersionName(versionName);
        versionInfo.storeVersionCode(versionCode);
        versionInfo.storeChannelId(channelId);
    }
}
