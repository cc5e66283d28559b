/*
 * Provides one static entry point per SDK or app module, each setting that piece up, mostly with
 * the application object from QQLiveKidApplication.getAppContext(). That context is only set in
 * QQLiveKidApplication.attachBaseContext, so the methods that use it assume that step has already
 * run. Most entry points wrap their work in a try that logs through LogService.e, so one failing
 * module does not stop the others. Several return early unless the current process is the main,
 * player or cache process, as reported by ProcessUtils. Shared state is limited to the lazily
 * loaded font in sTypeface and the one-time network receiver registration.
 */
package com.tencent.qqlivekid.base;

import android.Manifest;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.ConnectivityManager;

import com.lanvenex.icsdk.common.OnLogListener;
import com.lanvenex.icsdk.common.OnMtaReportListener;
import com.lanvenex.projection.api.ProjectionHelp;
import com.lanvenex.projection.common.entity.PhoneInfo;
import com.tencent.qqlive.component.network.pb.PBNetworkModuleConfig;
import com.tencent.qqlive.dlna.DlnaController;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.TVKTencentDownloadProxy;
import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.module.videoreport.dtreport.DTReportComponent;
import com.tencent.qqlive.moduleupdate.api.TVKUpdateLibManager;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.QADDefaultServiceHandler;
import com.tencent.qqlivekid.base.dt.DTParamsProvider;
import com.tencent.qqlivekid.base.dt.DTReport;
import com.tencent.qqlivekid.base.log.Logger;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.net.NetworkMonitorReceiver;
import com.tencent.qqlivekid.permission.PermissionManager;
import com.tencent.qqlivekid.qiaohu.model.QiaohuAccountInfoModel;
import com.tencent.qqlivekid.raft.kv.KVService;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.raft.pb.PBService;
import com.tencent.qqlivekid.raft.platforminfo.PlatformInfoService;
import com.tencent.qqlivekid.raft.router.RouterService;
import com.tencent.qqlivekid.services.push.tpns.TPNSPushManager;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.BeaconInitManager;
import com.tencent.qqlivekid.utils.DeviceUtils;
import com.tencent.qqlivekid.utils.KillTimeoutException;
import com.tencent.qqlivekid.utils.KingCardUtil;
import com.tencent.qqlivekid.utils.ProcessUtils;
import com.tencent.qqlivekid.utils.QAPMUtil;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.manager.TuringDIDManager;

import dualsim.common.ILogPrint;

import java.util.Map;

import pelmelix.common.KcSdkManager;

/**
 * 各组件或者模块的初始化任务
 */
public class InitTaskManager {
    private static final String TAG = "InitTaskManager";
    /**
     * Holds the custom font. It stays null until the IO task started by initTypeface finishes,
     * stays null if that load fails, and can be replaced through setTypeface.
     */
    private static Typeface sTypeface;

    /**
     * This overload never returns null: while the font is unloaded or failed, it hands back
     * Typeface.DEFAULT.
     */
    public static Typeface getTypeface(){
        if (sTypeface == null) {
            return Typeface.DEFAULT;
        }
        return sTypeface;
    }

    public static void initAppStartupParams() {
        Application application = QQLiveKidApplication.getAppContext();
        AppInitHelp.setAppStartupParams(application);
    }

    public static void initBeacon() {
        Application application = QQLiveKidApplication.getAppContext();
        BeaconInitManager.initBeacon(application);
    }

    public static void initChannelConfig() {
        Application application = QQLiveKidApplication.getAppContext();
        try {
            // initDingdang and initQAD both read ChannelConfig.getInstance(), through
            // isDiangdang() and getChannelID().
            ChannelConfig.getInstance().init(application);
        } catch (Exception e) {
            LogService.e(TAG, "InitTaskManager.initChannelConfig", e);
        }
    }

    public static void initCrash() {
        Application application = QQLiveKidApplication.getAppContext();
        try {
            AppInitHelp.initCrash(application);
        } catch (Exception e) {
            LogService.e(TAG, "InitTaskManager.initCrash", e);
        }
    }

    public static void initDeviceInfo() {
        Application application = QQLiveKidApplication.getAppContext();
        try {
            DeviceUtils.init(application);
        } catch (Exception e) {
            LogService.e(TAG, "InitTaskManager.initDeviceInfo", e);
        }
    }

    public static void initDingdang() {
        // Binding happens only in the main process and only when the channel reports
        // isDiangdang(). In any other process or channel the method returns at once.
        if (!ProcessUtils.isMainProcess() || !ChannelConfig.getInstance().isDiangdang()) {
            return;
        }
        try {
            DingdangServiceManager.getInstance().bindDingdangService();
        } catch (Exception e) {
            LogService.e(TAG, "InitTaskManager.initDingdang", e);
        }
    }

    public static void initGUID() {
        try {
            // The GUID returned here is discarded, so the call only triggers the lookup.
            // OMGIDManager.getOmgId later asks GUIDManager for the same value.
            GUIDManager.getInstance().getGUID();
        } catch (Exception e) {
            LogService.e(TAG, "InitTaskManager.initGUID", e);
        }
    }

    public static void initKidMMKV() {
        Application application = QQLiveKidApplication.getAppContext();
        KidMMKV.init(application);
    }

    /**
     * Hands the ad modules the app context, build facts, channel and the ad service they call.
     */
    public static void initQAD() {
        Application application = QQLiveKidApplication.getAppContext();
        // A nonzero result of flags AND FLAG_DEBUGGABLE means the installed build is marked
        // debuggable. For example, a release build without that bit gives 0, so debuggable is
        // false.
        boolean debuggable = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // The ad config receives the numeric channel ID as a String.
        QADUtilsConfig.setData(application, debuggable, AppUtils.getAppVersionCode(), AppUtils.getAppVersionName(),
                new QADDefaultServiceHandler(application), String.valueOf(ChannelConfig.getInstance().getChannelID()));
    }

    public static void initKillTimeoutException() {
        try {
            KillTimeoutException.doKillTimeoutException();
        } catch (Exception e) {
            LogService.e(TAG, "InitTaskManager.initKillTimeoutException", e);
        }
    }

    /**
     * initPELMELIX() runs inside the same try, so if it throws, setUPC() is skipped as well; setUPC()
     * only runs in the player process.
     */
    public static void initKingCard() {
        try {
            initPELMELIX();
            if (ProcessUtils.isPlayerProcess()) {
                KingCardUtil.getInstance().setUPC();
            }
        } catch (Exception e) {
            LogService.e(TAG, "InitTaskManager.initKingCard", e);
        }
    }

    public static void initLogger() {
        Application application = QQLiveKidApplication.getAppContext();
        // Logger is set up per process, using the name of the process that runs this call.
        String processName = ProcessUtils.getProcessName(application);
        try {
            Logger.init(application, processName);
        } catch (Exception e) {
            LogService.e(TAG, "InitTaskManager.initLogger", e);
        }
    }

    /**
     * Together with the lock object below, this flag forms double-checked locking. The volatile
     * flag gives a lock-free fast path, and the recheck under sNetworkMonitorObject lets only one
     * thread register a receiver, even when two threads race on the first call.
     */
    private static volatile boolean sInitNetworkMonitor;
    private static final Object sNetworkMonitorObject = new Object();
    /**
     * The registered receiver is kept in a static field, so it stays referenced for the life of
     * the process.
     */
    private static NetworkMonitorReceiver sNetworkMonitorReceiver;

    public static void initNetworkMonitor() {
        if (sInitNetworkMonitor) {
            return;
        }
        synchronized (sNetworkMonitorObject) {
            if (sInitNetworkMonitor) {
                return;
            }
            try {
                sNetworkMonitorReceiver = new NetworkMonitorReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                QQLiveKidApplication.getAppContext().registerReceiver(sNetworkMonitorReceiver, intentFilter);
                // The flag is set only after registerReceiver returns. If registration throws, the
                // flag stays false and a later call tries again.
                sInitNetworkMonitor = true;
            } catch (Exception e) {
                LogService.e(TAG, "InitTaskManager.initNetworkMonitor", e);
            }
        }
    }

    public static void initOMGID() {
        try {
            OMGIDManager.getInstance().getOmgId();
        } catch (Exception e) {
            LogService.e(TAG, "InitTaskManager.initOMGID", e);
        }
    }

    public static void initPBNetwork() {
        try {
            PBNetworkModuleConfig.init();
        } catch (Exception e) {
            LogService.e(TAG, "InitTaskManager.initPBNetwork", e);
        }
    }

    public static void initProjection() {
        // Screen projection is set up only in the main process.
        if (!ProcessUtils.isMainProcess()) {
            return;
        }
        Application application = QQLiveKidApplication.getAppContext();
        try {
            // The phone info from the DLNA controller is passed into the projection SDK's init
            // together with the app ID, key and context.
            PhoneInfo phoneInfo = DlnaController.getInstance().getPhoneInfo();
            ProjectionHelp.getInstance().init("YOUR_PROJECTION_APP_ID", "YOUR_PROJECTION_APP_KEY", application,
                    phoneInfo);
            // Each of the SDK's v, d, i, w and e log calls goes to the matching LogService method,
            // which returns LogService's int result to the SDK.
            ProjectionHelp.getInstance().setOnLogListener(new OnLogListener() {
                @Override
                public int v(String tag, String msg) {
                    return LogService.v(tag, msg);
                }

                @Override
                public int d(String tag, String msg) {
                    return LogService.d(tag, msg);
                }

                @Override
                public int i(String tag, String msg) {
                    return LogService.i(tag, msg);
                }

                @Override
                public int w(String tag, String msg) {
                    return LogService.w(tag, msg);
                }

                @Override
                public int e(String tag, String msg) {
                    return LogService.e(tag, msg);
                }
            });
            // Statistics events from the SDK are forwarded unchanged, event name and parameter
            // map, to MTAReport.reportUserEvent.
            ProjectionHelp.getInstance().setOnMtaReportListener(new OnMtaReportListener() {
                @Override
                public void onMtaReport(String eventName, Map<String, String> paramsMap) {
                    MTAReport.reportUserEvent(eventName, paramsMap);
                }
            });
        } catch (Exception e) {
            LogService.e(TAG, "InitTaskManager.initProjection", e);
        }
    }

    public static void initPushManager() {

    }

    public static void initQAPM() {
        try {
            QAPMUtil.start();
        } catch (Exception e) {
            LogService.e(TAG, "InitTaskManager.initQAPM", e);
        }
    }

    public static void initQiaohuAccount() {
        // getInstance is called only to create the singleton now; its return value is dropped.
        QiaohuAccountInfoModel.getInstance();
    }

    public static void initRaftComponent() {
        // KV, platform info and PB services are set up in every process, but the router is set up
        // only in the main process.
        KVService.init();
        PlatformInfoService.init();
        PBService.init();
        if (ProcessUtils.isMainProcess()) {
            RouterService.init();
        }
    }

    public static void initTDS() {
        Application application = QQLiveKidApplication.getAppContext();
        try {
            TDSManager.init(application);
        } catch (Exception e) {
            LogService.e(TAG, "InitTaskManager.initTDS", e);
        }
    }

    private static void initPELMELIX() {
        // The method returns unless the current process is the main, player or cache process.
        if (!ProcessUtils.isMainProcess() && !ProcessUtils.isPlayerProcess() && !ProcessUtils.isCacheProcess()) {
            return;
        }
        KcSdkManager.getInstance().setLogEnable(true);
        // KcSdk log lines are written to LogService under the tag "KcSdk". A null message becomes
        // an empty string before it is logged.
        KcSdkManager.getInstance().setLogPrint(new ILogPrint() {
            @Override
            public void print(String s) {
                if (s == null) {
                    s = "";
                }
                LogService.i("KcSdk", s);
            }
        });

        Application application = QQLiveKidApplication.getAppContext();
        // The READ_PHONE_STATE grant state is the second argument to KcSdkManager.init.
        // PhoneInfoBridgeImpl is the third, and it answers device queries from DeviceUtils.
        boolean hasPermission = PermissionManager.getInstance().checkPermission(application, Manifest.permission.READ_PHONE_STATE);
        boolean success = KcSdkManager.getInstance().init(application, hasPermission, new PhoneInfoBridgeImpl());
        // The result of KcSdk init is only logged. KingCardUtil.init below runs whether success is
        // true or false.
        LogService.i(TAG, "InitTaskManager.initKingCard success = " + success);
        KingCardUtil.getInstance().init();
    }

    public static void initTPNS() {
        TPNSPushManager.register();
    }

    public static void initTVKTencentDownloadProxy() {
        TVKTencentDownloadProxy.setApplicationContext(QQLiveKidApplication.getAppContext());
    }

    public static void initTVKUpdateLibManager() {
        Application application = QQLiveKidApplication.getAppContext();
        try {
            TVKUpdateLibManager.getInstance().init(application);
        } catch (Exception e) {
            LogService.e(TAG, "InitTaskManager.initTVKUpdateLibManager", e);
        }
    }

    public static void initTuring() {
        try {
            TuringDIDManager.getInstance().init();
        } catch (Exception e) {
            LogService.e(TAG, "InitTaskManager.initTuring", e);
        }
    }

    public static void initTypeface() {
        // The font loads on an IO thread, so initTypeface returns before sTypeface is set. Until
        // the load finishes, both getTypeface overloads return their fallbacks.
        ThreadManager.getInstance().execIo( new Runnable() {
            @Override
            public void run() {
                Application application = QQLiveKidApplication.getAppContext();
                try {
                    sTypeface = Typeface.createFromAsset(
                            application.getAssets(), "fonts/default.ttf");
                } catch(Exception e) {
                    LogService.e(TAG, "InitTaskManager.initTypeface", e);
                    // If the asset cannot be read, sTypeface is set to null, so the getters keep
                    // falling back.
                    sTypeface = null;
                }
            }
        });
    }

    public static void initVideoReport() {
        Application application = QQLiveKidApplication.getAppContext();
        try {
            // The DT component is built from DTParamsProvider and DTReport with debug off, and
            // VideoReport is started with it. Player reporting is switched on only after that
            // start succeeds.
            VideoReport.startWithComponent(application,
                    DTReportComponent.builder(new DTParamsProvider())
                            .enableDebug(false)
                            .independentPageOut(false)
                            .elementFormatMode(2)
                            .addReporter(new DTReport())
                            .audioTimeReportHeartBeatInterval(60)
                            .audioTimePinInterval(5)
                            .appTimeReportHeartBeatInterval(60)
                            .appTimeReportTimePinInterval(5)
                            .build()
            );
            //增加播放器模块的上报
            VideoReport.supportPlayerReport(true);
        } catch (Exception e) {
            LogService.e(TAG, "InitTaskManager.initVideoReport", e);
        }
    }

    public static void setTypeface(Typeface typeface) {
        InitTaskManager.sTypeface = typeface;
    }

    /**
     * Unlike the no-argument overload, this one returns the caller's default rather than
     * Typeface.DEFAULT while no font is set. It can return null if the caller passes null.
     */
    public static Typeface getTypeface(Typeface defaultValue) {
        if (InitTaskManager.sTypeface != null) {
            return InitTaskManager.sTypeface;
        }
        return defaultValue;
    }
}
