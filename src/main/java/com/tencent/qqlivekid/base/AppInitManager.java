/*
 * Drives start-up and shutdown in stages, each run by its own entry point.
 * doInitOnApplicationCreate configures PrivacyProtection. doInitBeforeAppRun sets up base SDKs and
 * branches by process type. doInitAfterPrivacyPolicyAgreed starts logging, network and
 * main-process listeners. doInitOnActivityCreate splits first-screen work between the caller
 * thread and the init executor, and onAppExit tears down and schedules exit. Flags checked under
 * the class lock keep the guarded stages to one run per process, while a main-looper handler and
 * uiInitState sequence the UI init step.
 */
package com.tencent.qqlivekid.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.qmethod.monitor.PMonitor;
import com.tencent.qmethod.protection.api.Config;
import com.tencent.qmethod.protection.api.ILogger;
import com.tencent.qmethod.protection.api.IReporter;
import com.tencent.qmethod.protection.api.PrivacyProtection;
import com.tencent.qqlive.dlna.LoginListener;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.TVKTencentDownloadProxy;
import com.tencent.qqlive.moduleupdate.api.TVKUpdateLibManager;
import com.tencent.qqlive.skin.GrayAbilityManager;
import com.tencent.qqlive.tvkplayer.api.ITVKLogListener;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlive.tvkplayer.bridge.TVKSDKMgrWrapper;
import com.tencent.qqlivekid.base.log.AppLaunchReporter;
import com.tencent.qqlivekid.base.log.TVKSDKParams;
import com.tencent.qqlivekid.home.HomePopManager;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.repeal.AccountRepealCancelManager;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.offline.aidl.OfflineCacheManager;
import com.tencent.qqlivekid.offline.client.util.OfflineFinalInitChecker;
import com.tencent.qqlivekid.player.component.GUIDStorageForPlayer;
import com.tencent.qqlivekid.protocol.NACManager;
import com.tencent.qqlivekid.qiaohu.QiaohuConfigManager;
import com.tencent.qqlivekid.qiaohu.model.QiaohuAccountInfoModel;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.setting.UploadHistoryUtil;
import com.tencent.qqlivekid.setting.privacy.PersonalInfoManager;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.CleanUp;
import com.tencent.qqlivekid.utils.KingCardUtil;
import com.tencent.qqlivekid.utils.ProcessUtils;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.TimeUtils;
import com.tencent.qqlivekid.videoattent.VideoAttentOptionModel;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;
import com.tencent.qqlivekid.videodetail.manager.DetailCareDataManager;
import com.tencent.qqlivekid.watchrecord.WatchRecordModel;

import java.lang.ref.WeakReference;
import java.util.Map;

public class AppInitManager {
    private static final String TAG = "AppInitManager";

    private static final int MESSAGE_INIT_UI = 5001;

    /**
     * Logs each lifecycle event with the activity's simple class name. It is registered only in
     * the main process after privacy consent and unregistered in onAppExit.
     */
    private static final Application.ActivityLifecycleCallbacks ACTIVITY_LIFECYCLE_CALLBACKS
            = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            LogService.i(TAG, "onActivityCreated " + activity.getClass().getSimpleName());
        }

        @Override
        public void onActivityStarted(Activity activity) {
            LogService.i(TAG, "onActivityStarted" + activity.getClass().getSimpleName());
        }

        @Override
        public void onActivityResumed(Activity activity) {
            LogService.i(TAG, "onActivityResumed " + activity.getClass().getSimpleName());
        }

        @Override
        public void onActivityPaused(Activity activity) {
            LogService.i(TAG, "onActivityPaused " + activity.getClass().getSimpleName());

        }

        @Override
        public void onActivityStopped(Activity activity) {
            LogService.i(TAG, "onActivityStopped" + activity.getClass().getSimpleName());

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            LogService.i(TAG, "onActivitySaveInstanceState " + activity.getClass().getSimpleName());

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            LogService.i(TAG, "onActivityDestroyed " + activity.getClass().getSimpleName());

        }
    };

    /**
     * Registered with AppSwitchObserver in the main process. It keeps sAppOnFront current, runs
     * the background cleanup check, and on return to front refreshes the server list, home pop
     * state and audio focus.
     */
    private static final AppSwitchObserver.IFrontBackgroundSwitchListener sIFrontBackgroundSwitchListener
            = new AppSwitchObserver.IFrontBackgroundSwitchListener() {

        @Override
        public void onSwitchBackground() {
            sAppOnFront = false;
            CleanUp.checkAndClearOnBackground(null);
        }

        @Override
        public void onSwitchFront() {
            sAppOnFront = true;
            NACManager.getInstance().requestServerList();
            HomePopManager.getInstance().onSwitchFront();
            // Focus is re-requested unless listening-mode audio is playing. Listening and playing
            // gives false || false, so there is no request; listening but paused gives true and
            // focus is requested.
            if (!MediaPlayerProxy.getInstance().isListeningMode() || !MediaPlayerProxy.getInstance().isPlaying()) {
                AudioFocusManager.requestAudioFocus();
            }
        }
    };
    /**
     * Starts true, so isAppOnFront reports foreground until the first background switch arrives.
     */
    private static boolean sAppOnFront = true;
    /**
     * 第一个界面onCreate时的初始化, 可以部分延迟
     */
    private static volatile boolean isInited = false;
    /**
     * Set once under the class lock in onInitLazy, so the watch-record and attention loads run
     * only once.
     */
    private static volatile boolean isLazyInited = false;

    /**
     * Set under the class lock, so a second onAppExit call returns before repeating any teardown.
     */
    private static boolean isExited = false;

    /**
     * Finishes the UI init stage on the main thread. MESSAGE_INIT_UI only acts while uiInitState
     * is 1: it moves the state to -1 and runs the finish listener at most once, clearing the
     * reference before running it.
     */
    private static final Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_INIT_UI) {
                if (uiInitState == 1) {
                    uiInitState = -1;
                    if (onUiInitFinishListener != null) {
                        Runnable runnable = onUiInitFinishListener.get();
                        onUiInitFinishListener = null;
                        if (runnable != null) {
                            runnable.run();
                        }
                    }
                }
            } else {
                super.handleMessage(msg);
            }
        }
    };
    /**
     * Read and written by doInitOnUiThread and uiHandler. Once it is -1, later doInitOnUiThread
     * calls return at once.
     */
    private static volatile int uiInitState; // 0-未开始，1-进行中，2-准备就绪，-1-完成
    /**
     * Held weakly, so a runnable with no other strong reference can be collected and then is never
     * run.
     */
    private static WeakReference<Runnable> onUiInitFinishListener;

    /**
     * Runs only after the user accepts the privacy policy. In the main process it also allows
     * PMonitor's policy, registers the lifecycle and front/back listeners, starts push and
     * requests audio focus. The PB network init runs in every process.
     */
    public static void doInitAfterPrivacyPolicyAgreed() {
        LogService.init();
        Application application = QQLiveKidApplication.getAppContext();
        if (ProcessUtils.isMainProcess()) {
            PMonitor.setAllowPolicy(true);
            application.registerActivityLifecycleCallbacks(ACTIVITY_LIFECYCLE_CALLBACKS);
            AppSwitchObserver.register(sIFrontBackgroundSwitchListener);
            InitTaskManager.initTPNS();
            AudioFocusManager.requestAudioFocus();
            GrayAbilityManager.getInstance().getRemoteConfig();
        }
        InitTaskManager.initPBNetwork();

    }

    public static void doInitBeforeAppRun() {
        Application application = QQLiveKidApplication.getAppContext();
        boolean isMainProcess = ProcessUtils.isMainProcess();
        // Without resources nothing can run, so the process exits with code 1 before any other
        // init.
        if (application.getResources() == null) {
            LogService.e(TAG, "onAppInit, application.getResources() == null, System.exit");
            AppUtils.exit(1);
        }
        // onAppInit is tested and set under the class lock, so only the first caller continues and
        // later calls skip every SDK init below.
        synchronized (AppInitManager.class) {
            if (onAppInit) {
                return;
            }
            onAppInit = true;
        }

        // These run synchronously on the caller thread, in this order, before the process-specific
        // branch.
        InitTaskManager.initBeacon();
        InitTaskManager.initVideoReport();
        InitTaskManager.initRaftComponent();
        InitTaskManager.initLogger();
        InitTaskManager.initNetworkMonitor();
        InitTaskManager.initKidMMKV();
        InitTaskManager.initQAD();
        InitTaskManager.initPushManager();
        if (isMainProcess) {
            onMainProcessAppInit();
        } else {
            onOtherProcessAppInit();
        }

        // Slower setup goes to the shared init executor, so it may still be running after this
        // method returns.
        ThreadManager.getInstance().getInitExecutor().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        InitTaskManager.initChannelConfig();
                        InitTaskManager.initDingdang();
                        InitTaskManager.initGUID();
                        InitTaskManager.initCrash();
                        InitTaskManager.initDeviceInfo();
                        InitTaskManager.initOMGID();
                        InitTaskManager.initKingCard();
                        InitTaskManager.initKillTimeoutException();
                        InitTaskManager.initQAPM();
                        InitTaskManager.initTuring();
                        InitTaskManager.initProjection();
                        InitTaskManager.initTDS();
                    }
                }
        );
    }

    /**
     * Double-checked lock on the volatile isInited. The unlocked check skips the lock on later
     * activity creations, and the locked check stops two racing first calls from both
     * initializing.
     */
    public static void doInitOnActivityCreate() {
        if (isInited) return;
        synchronized (AppInitManager.class) {
            if (isInited) return;
            isInited = true;

            final Context appContext = QQLiveKidApplication.getAppContext();
            AppInitHelp.createShortcut(appContext);
            // Background part of first-screen init. Login refresh, launch reporting, the lazy
            // model loads and LoginListener init happen only in the main process; other processes
            // just create the LoginManager instance.
            ThreadManager.getInstance().getInitExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    if (ProcessUtils.isMainProcess()) {
                        LoginManager.getInstance().checkRefreshLogin();
                    } else {
                        LoginManager.getInstance();
                    }
                    PersonalInfoManager.getInstance().recordActiveTime();

                    AccountRepealCancelManager.getInstance();
                    if (ProcessUtils.isMainProcess()) {
                        AppLaunchReporter.init(appContext);
                        onInitLazy();
                    }

                    OfflineCacheManager.bindOfflineService();
                    TVKTencentDownloadProxy.initServiceDownload();
                    if (ProcessUtils.isMainProcess()) {
                        LoginListener.getInstance().init();
                    }
                }
            });

            // Work on the caller thread, main process only: image loader setup, starting the UI
            // init stage, and Qiaohu account and config loads.
            if (ProcessUtils.isMainProcess()) {
                FrescoInitMgr.init();
                doInitOnUiThread();
                QiaohuAccountInfoModel.getInstance().loadData();
                QiaohuConfigManager.getInstance().loadData();
            }
            // Player SDK init is queued as its own executor task, separate from the login task
            // above.
            ThreadManager.getInstance().getInitExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    initTVK_SDKMgr();
                    KingCardUtil.getInstance().setUPC();
                }
            });
        }

    }

    /**
     * Hands PrivacyProtection a logger and a reporter whose methods have empty bodies. It then
     * applies a Config with background access banned.
     */
    public static void doInitOnApplicationCreate() {
        PrivacyProtection.init(QQLiveKidApplication.getAppContext(), new ILogger() {
            @Override
            public void e(String tag, String msg) {

            }

            @Override
            public void e(String tag, String msg, Throwable throwable) {

            }

            @Override
            public void i(String tag, String msg) {

            }

            @Override
            public void i(String tag, String msg, Throwable throwable) {

            }

            @Override
            public void d(String tag, String msg) {

            }

            @Override
            public void d(String tag, String msg, Throwable throwable) {

            }
        }, new IReporter() {
            @Override
            public void report(String module, int count, Throwable stack, Map<String, String> params) {

            }
        });
        Config config = new Config.Builder()
                .isBanBackgroundAccess(true)
                .build();
        PrivacyProtection.updateConfig(config);
    }

    /**
     * Starts the UI init stage. State 0 or 2 becomes 1 and posts MESSAGE_INIT_UI, while state 1
     * posts nothing new. Unless the state is already -1, it also schedules deferred home-screen
     * work 3000 ms later on the main thread.
     */
    private static void doInitOnUiThread() {
        if (uiInitState == -1) {
            return;
        }
        if (uiInitState == 2 || uiInitState == 0) {
            uiInitState = 1;
            uiHandler.sendEmptyMessage(MESSAGE_INIT_UI);
        }

        // Upload history init, the server time fetch and the account reload are each wrapped in
        // their own try, so an exception in one does not skip the next.
        uiHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                OfflineFinalInitChecker.onHomeActivityCreate(false);
                try {
                    UploadHistoryUtil.getInstance().init();
                } catch (Exception e) {
                    LogService.e(TAG, "UploadHistoryUtil.init", e);
                }
                try {
                    TimeUtils.getServerTime(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    QiaohuAccountInfoModel.getInstance().loadData();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                DetailCareDataManager.getInstance().init();
            }
        }, 3000);
    }


    /**
     * Sends TVK SDK logs to LogService at the same level, each callback returning 0. It then turns
     * off SDK debug logging, selects service-based downloading and initializes the SDK with the
     * app key and player GUID. Called from the init executor and during player-process start-up.
     */
    public static void initTVK_SDKMgr() {
        // 设置TVK_SDK日志回调。
        TVKSDKMgr.setOnLogListener(new ITVKLogListener() {
            @Override
            public int d(String tag, String msg) {
                LogService.d(tag, msg);
                return 0;
            }

            @Override
            public int e(String tag, String msg) {
                LogService.e(tag, msg);
                return 0;
            }

            @Override
            public int i(String tag, String msg) {
                LogService.i(tag, msg);
                return 0;
            }

            @Override
            public int v(String tag, String msg) {
                LogService.v(tag, msg);
                return 0;
            }

            @Override
            public int w(String tag, String msg) {
                LogService.w(tag, msg);
                return 0;
            }
        });
        // 设置TVKPlayer组件调试日志.
        TVKSDKMgr.setDebugEnable(false);
        // 是否使用Service，设置true
        TVKTencentDownloadProxy.setUseService(true);
        // SDK初始化接口
        TVKSDKMgr.initSdkWithGuid(QQLiveKidApplication.getAppContext(), TVKSDKParams.getAppKey(), null, GUIDStorageForPlayer.getGUID());
    }

    /**
     * Reflects only the switches seen by sIFrontBackgroundSwitchListener, which is registered
     * after privacy consent in the main process.
     */
    public static boolean isAppOnFront() {
        return sAppOnFront;
    }

    /**
     * One-shot teardown. LogService is quit first, then the exit report, activity release, offline
     * cache shutdown and callback removal run. Process exit with code 0 is posted 100 ms later on
     * uiHandler, so main-thread messages already queued run before it.
     */
    public static void onAppExit() {
        LogService.i(TAG, "onAppExit");
        synchronized (AppInitManager.class) {
            if (isExited) return;
            isExited = true;
        }

        LogService.quit();

        AppLaunchReporter.reportAppExit();

        ActivityListManager.releaseActivity();
        OfflineCacheManager.mainProcessExit();

        QQLiveKidApplication.getAppContext().unregisterActivityLifecycleCallbacks(ACTIVITY_LIFECYCLE_CALLBACKS);

        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogService.e(TAG, "onAppExit, System.exit");
                AppUtils.exit(0);
            }
        }, 100);
    }

    /**
     * Called from the init executor in the main process. The lock-protected flag stops the two
     * model loads from repeating.
     */
    private static void onInitLazy() {
        synchronized (AppInitManager.class) {
            if (isLazyInited) return;
            isLazyInited = true;
        }
        WatchRecordModel.getInstance().initLoad();
        VideoAttentOptionModel.getInstance().initLoad();
    }


    //////////////////////////////////////////////////

    private static boolean onAppInit = false;

    /**
     * Main-process extras, run synchronously from doInitBeforeAppRun before the executor tasks are
     * queued.
     */
    private static void onMainProcessAppInit() {
        InitTaskManager.initAppStartupParams();
        InitTaskManager.initQiaohuAccount();
        InitTaskManager.initTVKUpdateLibManager();
        InitTaskManager.initTVKTencentDownloadProxy();
        InitTaskManager.initTypeface();
    }

    /**
     * Only the cache and player processes get extra setup here; any other non-main process gets
     * none.
     */
    private static void onOtherProcessAppInit() {
        final Application application = QQLiveKidApplication.getAppContext();
        if (ProcessUtils.isCacheProcess()) {
            // Cache process: the SDK is initialized through the wrapper and again with the GUID.
            // The URL environment then comes from KidMMKV key TVK_ENV, defaulting to 1 when unset.
            TVKSDKMgrWrapper.getSdkMgrWrapperInstance().initSdk(application, TVKSDKParams.getAppKey(), null);
            TVKSDKMgr.initSdkWithGuid(QQLiveKidApplication.getAppContext(), TVKSDKParams.getAppKey(), null, GUIDStorageForPlayer.getGUID());
            TVKSDKMgr.setUrlEnviroment(KidMMKV.getInt("TVK_ENV", 1));
        } else if (ProcessUtils.isPlayerProcess()) {
            // Player process: an update-lib failure is logged, not rethrown, so download proxy and
            // SDK init still run.
            try{
                TVKUpdateLibManager.getInstance().init(application);
            } catch (Exception e){
                LogService.e(TAG, e);
            }

            TVKTencentDownloadProxy.setApplicationContext(application);
            TVKTencentDownloadProxy.initServiceDownload();
            initTVK_SDKMgr();
        }

    }
    //////////////////////////////////////////////////
}
