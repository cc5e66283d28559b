/*
 * Process-wide singleton that hands out one device-info object and one version-info object, both
 * created in the constructor. The holder class delays construction until the first getInstance
 * call, and JVM class initialisation runs that creation once. Building the version-info object
 * registers a KV change listener, so if the KV implementation is not yet installed at first
 * getInstance, that registration returns false and channel-id change notifications are never
 * wired.
 */
package com.tencent.qqlive.modules.vb.platforminfo.impl;

import android.content.Context;

/**
 * 平台信息主要接口类
 */
public class VBPlatformInfoManager {

    private IVBPlatformInfoDeviceInfo mDeviceInfo;
    private IVBPlatformInfoVersionInfo mVersionInfo;

    /**
     * Package-private, so outside code goes through getInstance and shares the single instance.
     */
    VBPlatformInfoManager() {
        init();
    }

    public static VBPlatformInfoManager getInstance() {
        return VBPlatformInfoManagerInstanceHolder.mInstance;
    }

    private void init() {
        mVersionInfo = new VBPlatformInfoVersionInfo();
        mDeviceInfo = new VBPlatformInfoDeviceInfo();
    }

    public IVBPlatformInfoDeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }

    public IVBPlatformInfoVersionInfo getVersionInfo() {
        return mVersionInfo;
    }

    public void setAppContext(Context context) {
        mDeviceInfo.setAppContext(context);
    }

    public void storeChannelId(int channelId) {
        if (mVersionInfo == null) {
            return;
        }
        mVersionInfo.storeChannelId(channelId);
    }

    /**
     * Initialised on first access to mInstance, which gives lazy, once-only creation without
     * explicit locking.
     */
    private static class VBPlatformInfoManagerInstanceHolder {

        private static VBPlatformInfoManager mInstance = new VBPlatformInfoManager();
    }
}
