/*
 * Serves the app id, channel id, version code and name, and platform id, persisting most values
 * through the VBPlatformInfoKV proxy under fixed keys and reading them back on every get.
 * Construction registers a KV change listener on the channel-id key; when the backend reports a
 * new Integer value, notifyChannelIdChange passes it to every callback in a weakly keyed
 * synchronized set. Platform id comes from a weakly held VersionInfoCallBack while it is still
 * reachable, otherwise from a static default shared by all instances. Platform version is
 * assembled from the device model and OS build fields rather than from storage.
 */
package com.tencent.qqlive.modules.vb.platforminfo.impl;

import android.os.Build;

import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.qqlive.modules.vb.platforminfo.export.IVBChannelIdInfoCallBack;
import com.tencent.qqlive.modules.vb.platforminfo.export.VersionInfoCallBack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 版本信息包装类
 */
class VBPlatformInfoVersionInfo implements IVBPlatformInfoVersionInfo {

    /**
     * Default for getChannelId when the backend has nothing stored; if the proxy has no backend at
     * all, it returns 0 instead.
     */
    private static final int CHANNEL_ID_UNKNOWN = -1;
    /**
     * Static and volatile, so a value set through any instance is visible to all instances and
     * threads.
     */
    private static volatile int mDefaultPlatformId = 0;

    /**
     * Weak keys mean a callback with no other strong reference can disappear without being
     * unregistered; the synchronized map makes add, remove and copy thread-safe.
     */
    private final Set<IVBChannelIdInfoCallBack> mChannelIdInfoCallBacks =
            Collections.newSetFromMap(Collections.synchronizedMap(new WeakHashMap<IVBChannelIdInfoCallBack, Boolean>()));
    private WeakReference<VersionInfoCallBack> mVersionInfoCallBackWeakReference = null;
    /**
     * The key must match the one storeChannelId writes, so stores through this class trigger this
     * listener when the backend reports changes.
     */
    private OnVBPlatformInfoKVValueChangeListener mKVChannelIdValueChangeListener = new OnVBPlatformInfoKVValueChangeListener("vb_platformInfo_channel_id") {
        @Override
        public void onValueChange() {

            // updateValue is filled in by the KV adapter just before onValueChange; null or
            // non-Integer values are ignored, not treated as a channel id.
            if (updateValue == null) {
                return;
            }

            if (!(updateValue instanceof Integer)) {
                return;
            }

            int channelId = (int) updateValue;
            notifyChannelIdChange(channelId);
        }
    };

    public VBPlatformInfoVersionInfo() {
        registerKVOnChangeListener();
    }

    private void notifyChannelIdChange(int channelId) {
        // The copy is taken under the map's lock, so callbacks may register or unregister while it is walked.
        List<IVBChannelIdInfoCallBack> callBacks = new ArrayList<>(mChannelIdInfoCallBacks);
        // Callbacks run synchronously on whatever thread the KV backend uses to report the change.
        for (IVBChannelIdInfoCallBack callBack : callBacks) {
            callBack.onChannelIdInfoUpdated(channelId);
        }
    }

    private void registerKVOnChangeListener() {
        VBPlatformInfoKV.registerOnChangeListener(mKVChannelIdValueChangeListener);
    }

    @Override
    public int getAppId() {
        return VBPlatformInfoKV.getInteger("vb_platformInfo_app_id", 0);
    }

    @Override
    public int getChannelId() {
        return VBPlatformInfoKV.getInteger("vb_platformInfo_channel_id", CHANNEL_ID_UNKNOWN);
    }

    @Override
    public int getPlatformId() {
        // The reference is weak, so if the caller keeps no strong reference to its callback, this
        // falls back to the default once it is collected.
        VersionInfoCallBack versionInfoCallBack = mVersionInfoCallBackWeakReference != null ? mVersionInfoCallBackWeakReference.get() : null;
        if (versionInfoCallBack != null) {
            return versionInfoCallBack.getPlatformId();
        }

        // Logs on every fallback call, including each toString.
        VBPlatformInfoLog.i(VBPlatformInfoLog.SERVICE, "getPlatformId() versionInfoCallBack is null return default " + mDefaultPlatformId);
        return mDefaultPlatformId;
    }

    @Override
    public String getPlatformVersion() {
        // For API level 33 with release "13", the result is the model followed by ",33,13".
        int sdkApi = Build.VERSION.SDK_INT;
        String releaseModel = DeviceInfoMonitor.getModel();
        String releaseVersion = Build.VERSION.RELEASE;
        return releaseModel + "," + sdkApi + "," + releaseVersion;
    }

    @Override
    public int getVersionCode() {
        return VBPlatformInfoKV.getInteger("vb_platformInfo_version_code", 0);
    }

    @Override
    public String getVersionName() {
        return VBPlatformInfoKV.getString("vb_platformInfo_version_name", "");
    }

    @Override
    public boolean registerChannelIdInfoCallBack(IVBChannelIdInfoCallBack channelIdInfoCallBack) {
        if (channelIdInfoCallBack == null) {
            return false;
        }

        // Set semantics: registering the same callback twice returns false the second time.
        return mChannelIdInfoCallBacks.add(channelIdInfoCallBack);
    }

    @Override
    public void setDefaultPlatformId(int platformId) {
        mDefaultPlatformId = platformId;
    }

    @Override
    public void setVersionInfoCallBack(VersionInfoCallBack versionInfoCallBack) {
        // Passing null stores a reference to null, which makes getPlatformId use the default.
        this.mVersionInfoCallBackWeakReference = new WeakReference<>(versionInfoCallBack);
    }

    @Override
    public void storeAppId(int appId) {
        VBPlatformInfoKV.put("vb_platformInfo_app_id", appId, true);
    }

    @Override
    public void storeChannelId(int channelId) {
        // Written asynchronously; subscribers learn of the change only through the KV listener
        // above, not directly from this method.
        VBPlatformInfoKV.put("vb_platformInfo_channel_id", channelId, true);
        VBPlatformInfoLog.i(VBPlatformInfoLog.SERVICE, "storeChannelId() new channelId is " + channelId);
    }

    @Override
    public void storeVersionCode(int versionCode) {
        VBPlatformInfoKV.put("vb_platformInfo_version_code", versionCode, true);
    }

    @Override
    public void storeVersionName(String versionName) {
        VBPlatformInfoKV.put("vb_platformInfo_version_name", versionName, true);
    }

    @Override
    public String toString() {
        // Each getter is called live, so this reads the KV store several times and may log the
        // platform-id fallback.
        return "VersionCode=" +
                getVersionCode() +
                "\n VersionName=" + getVersionName() +
                "\n PlatformVersion=" + getPlatformVersion() +
                "\n AppId=" + getAppId() +
                "\n PlatformId=" + getPlatformId() +
                "\n ChannelId=" + getChannelId();
    }

    @Override
    public boolean unregisterChannelIdInfoCallBack(IVBChannelIdInfoCallBack channelIdInfoCallBack) {
        return mChannelIdInfoCallBacks.remove(channelIdInfoCallBack);
    }
}
