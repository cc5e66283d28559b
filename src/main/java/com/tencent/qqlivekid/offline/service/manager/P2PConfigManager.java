/*
 * Pushes download-proxy settings (cookie, upc free flag, VIP state, storage list, current storage
 * and user data) to TVKFactoryManager's download manager, and caches the latest value of each in
 * static fields. The public setters store a value and push it. The cookie, free-flag and VIP
 * setters also report to P2PConfigFinishManager. initP2P replays every cached value after
 * initialising the P2P config, so the proxy gets the last values set even if they arrived before
 * it was initialised.
 */
package com.tencent.qqlivekid.offline.service.manager;

import android.app.Application;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.offline.aidl.StorageDevice;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.DeviceUtils;
import com.tencent.qqlivekid.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class P2PConfigManager {

    /**
     * These defaults, empty strings, false and an empty list, are what initP2P replays if no
     * setter has run yet.
     */
    private static String sLatestCookie = "";
    private static String sLatestFreeFlag = "";
    private static boolean sLatestVIP;
    private static List<StorageDevice> sLatestStorageList = new ArrayList<>();
    private static String sLatestCurStorage = "";

    /**
     * The listener is set first, and the storage list is registered before the current storage id
     * is switched. The replay does not notify P2PConfigFinishManager.
     */
    private static void initP2P() {
        DownloadConfigHelper.initP2pConfig();
        setDownloadListener();
        resetStorageDeviceList(sLatestStorageList);
        resetCurStorageId(sLatestCurStorage);
        setUserData();
        resetFreeFlag(sLatestFreeFlag);
        resetCookie(sLatestCookie);
        resetIsVip(sLatestVIP);
    }

    private static void resetCookie(String cookie) {
        LogService.i("offline_cache_tag", "set cookie");
        TVKFactoryManager.getDownloadManager().setCookie(cookie);
    }

    private static void resetCurStorageId(String id) {
        LogService.i("offline_cache_tag", "set current video storage, storageId = " + id);
        TVKFactoryManager.getDownloadManager().switchVideoStorage(id);
    }

    private static void resetFreeFlag(String freeFlag) {
        LogService.i("offline_cache_tag", "set upc = " + freeFlag);
        TVKFactoryManager.getDownloadManager().setUpc(freeFlag);
    }

    private static void resetIsVip(boolean vip) {
        LogService.i("offline_cache_tag", "set is vip = " + vip);
        TVKFactoryManager.getDownloadManager().setIsVip(vip);
    }

    /**
     * A device is skipped when its GUID or device path is empty. The proxy is given the device's
     * video path, not the device path that was checked.
     */
    private static void resetStorageDeviceList(List<StorageDevice> storageList) {
        LogService.i("offline_cache_tag", "set all video storage");
        for (StorageDevice item : storageList) {
            if (!TextUtils.isEmpty(item.getGuid())
                    && !TextUtils.isEmpty(item.getStorageDevicePath())) {
                TVKFactoryManager.getDownloadManager().
                        setVideoStorage(item.getGuid(), item.getVideoPath());
            }
        }
    }

    public static void setCookie(String cookie) {
        sLatestCookie = cookie;
        resetCookie(cookie);
        P2PConfigFinishManager.onConfigCookie();
    }

    public static void setCurStorage(String id) {
        sLatestCurStorage = id;
        resetCurStorageId(id);
    }

    public static void setDownloadListener() {
        LogService.i("offline_cache_tag", "set download listener");
        TVKFactoryManager.getDownloadManager().setDownloadListener(
                QQLiveDownloadManager.getInstance().getDownloadListenerImpl());
    }

    public static void setFreeFlag(String freeFlag) {
        sLatestFreeFlag = freeFlag;
        resetFreeFlag(sLatestFreeFlag);
        P2PConfigFinishManager.onConfigFreeFlag();
    }

    public static void setIsVip(boolean vip) {
        sLatestVIP = vip;
        resetIsVip(vip);
        P2PConfigFinishManager.onConfigVip();
    }

    /**
     * The caller's list is stored by reference, so later changes to it also change what initP2P
     * replays.
     */
    public static void setStorageDeviceList(List<StorageDevice> storageList) {
        sLatestStorageList = storageList;
        resetStorageDeviceList(storageList);
    }

    /**
     * All values are gathered again on each call, so a replay sends current login, network and
     * version data rather than a cached copy. MNC and MCC are the integer codes from the current
     * Configuration.
     */
    public static void setUserData() {
        LogService.i("offline_cache_tag", "set user data");
        Application applicationContext = QQLiveKidApplication.getAppContext();
        Configuration configuration = Utils.getResources().getConfiguration();
        HashMap<String, Object> value = new HashMap<String, Object>();
        value.put("QQ", LoginManager.getInstance().getQQOpenId());
        value.put("MNC", configuration.mnc);
        value.put("MCC", configuration.mcc);
        value.put("platform", TVKSDKMgr.getPlatform());
        value.put("wx_open_id", LoginManager.getInstance().getWXOpenId());
        value.put("device_id", DeviceUtils.getAndroidId());
        value.put("os_version", Build.VERSION.RELEASE);
        value.put("app_version_name", AppUtils.getAppVersionName(applicationContext));
        value.put("app_version_code", AppUtils.getAppVersionCode(applicationContext.getPackageName()));
        value.put("network_type", AppUtils.getNetWorkType());
        value.put("mac", DeviceUtils.getDeviceMacAddr());
        value.put("device_model", DeviceUtils.getModel());
        TVKFactoryManager.getDownloadManager().setUserData(value);
    }
}
