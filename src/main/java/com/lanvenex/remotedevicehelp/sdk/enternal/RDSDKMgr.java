/*
 * Public entry point of the SDK. It is a lazily created singleton that keeps a map of registered
 * Business entries keyed by type and answers version checks against that map. It also forwards
 * install, dialog-callback and download calls to Manager and UpgradeManager. Each forwarding call
 * first checks PluginTools' isLoadso flag; when the flag is false, the call only logs a warning
 * and returns. Log and report listeners go straight to ICLog and TMReport without that check.
 */
package com.lanvenex.remotedevicehelp.sdk.enternal;

import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.icsdk.common.OnLogListener;
import com.lanvenex.icsdk.common.OnMtaReportListener;
import com.lanvenex.remotedevicehelp.sdk.adapter.DeviceAdapter;
import com.lanvenex.remotedevicehelp.sdk.core.ConfirmDialogCallBack;
import com.lanvenex.remotedevicehelp.sdk.core.ConnectCallBack;
import com.lanvenex.remotedevicehelp.sdk.core.GetActivityCallBack;
import com.lanvenex.remotedevicehelp.sdk.core.InstallCallBack;
import com.lanvenex.remotedevicehelp.sdk.tvengine.Manager;
import com.lanvenex.remotedevicehelp.sdk.upgrade.DownloadCallBack;
import com.lanvenex.remotedevicehelp.sdk.upgrade.PluginTools;
import com.lanvenex.remotedevicehelp.sdk.upgrade.UpgradeManager;
import com.lanvenex.transmissionsdk.api.model.Business;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.report.TMReport;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RDSDKMgr {
    public static final int VERSION_EQUAL = 0;
    public static final int VERSION_HIGH = 1;
    public static final int VERSION_LOW = -1;

    private static final String TAG = "RDSDKMgr";
    /**
     * A concurrent map, so registration, removal and lookups from different threads need no extra
     * locking. A later registration with the same type replaces the earlier entry.
     */
    private ConcurrentHashMap<String, Business> mBusinessMap = new ConcurrentHashMap<>();

    private static volatile RDSDKMgr rdSdkMgr;

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to threads
     * that skip the synchronized block.
     */
    public static RDSDKMgr getInstance() {
        if (rdSdkMgr == null) {
            synchronized (RDSDKMgr.class) {
                if (rdSdkMgr == null) {
                    rdSdkMgr = new RDSDKMgr();
                }
            }
        }
        return rdSdkMgr;
    }

    public void init(String config) {

    }

    /**
     * Subtracts the caller's version from the registered one. Registered 5 against 3 gives 2 and
     * VERSION_HIGH, 3 against 3 gives VERSION_EQUAL, and 2 against 3 gives VERSION_LOW. An
     * unregistered type also yields VERSION_LOW, so callers cannot tell it apart from an older
     * version.
     */
    public int checkSupport(String type, int version) {
        Business business = mBusinessMap.get(type);
        if (business != null) {
            int retver = business.version - version;
            if (retver == 0) {
                return VERSION_EQUAL;
            } else if (retver > 0) {
                return VERSION_HIGH;
            }
        }
        return VERSION_LOW;
    }

    /**
     * 遥控安装包
     */
    public DeviceAdapter install(DeviceInfo info, ConnectCallBack connectCallBack,
                                 InstallCallBack installCallBack) {
        // Null is returned here and also in several cases inside Manager.install, including device
        // types handled natively, so a null result alone does not mean the install failed.
        if (!PluginTools.getInstance().isLoadso) {
            ICLog.w("RD_SDKMgr", "install so can't loading");
            return null;
        }
        return Manager.getInstance().install(info, AppContext.get(), connectCallBack,
                installCallBack);
    }

    /**
     * 注册业务
     */
    public void registerBusiness(Business business) {
        // Keyed only by business.type. A null business or a null type throws, because
        // ConcurrentHashMap rejects null keys.
        mBusinessMap.put(business.type, business);
    }

    public void setConfirmDialogCallBack(ConfirmDialogCallBack callBack) {
        if (!PluginTools.getInstance().isLoadso) {
            ICLog.w("RD_SDKMgr", "setConfirmDialogCallBack so can't loading");
            return;
        }
        Manager.getInstance().setConfirmDialogCallBack(callBack);
    }

    public void setGetActivityCallBack(GetActivityCallBack callBack) {
        if (!PluginTools.getInstance().isLoadso) {
            ICLog.w("RD_SDKMgr", "setGetActivityCallBack so can't loading");
            return;
        }
        Manager.getInstance().setGetActivityCallBack(callBack);
    }

    public void setOnLogListener(OnLogListener listener) {
        ICLog.setOnLogListener(listener);
    }

    public void setOnMtaReportListener(final OnMtaReportListener listener) {
        // Wraps the caller's listener so that TMReport events reach its onMtaReport. The captured
        // listener is not checked for null, so a null listener fails only when an event arrives.
        TMReport.setOnODKReportListener(new OnMtaReportListener() {
            @Override
            public void onMtaReport(String eventName, Map<String, String> params) {
                listener.onMtaReport(eventName, params);
            }
        });
    }

    /**
     * 下载安装包
     */
    public void startDownloadApk(String path, DownloadCallBack callBack) {
        if (!PluginTools.getInstance().isLoadso) {
            ICLog.w("RD_SDKMgr", "startDownloadApk so can't loading");
            return;
        }
        UpgradeManager.downloadApk(path, callBack);
    }

    public void stopDownloadApk() {
        if (!PluginTools.getInstance().isLoadso) {
            ICLog.w("RD_SDKMgr", "stopDownloadApk so can't loading");
            return;
        }
        UpgradeManager.pause();
    }

    /**
     * 反注册业务
     */
    public void unregisterBusiness(Business business) {
        // Removal uses only the type, so any Business with the same type removes whichever entry
        // is currently stored.
        mBusinessMap.remove(business.type);
    }

}
